/*
 * Converts a template DTO into ApiTemplate, logging any exception and returning null instead of
 * propagating it.
 */
package ru.mibetec.base.model.templates.remote

import app.log.Logger
import ru.mibetec.base.model.templates.local.ApiTemplate

fun ApiTemplateDto.toApiTemplate(): ApiTemplate? {
    return try {
        ApiTemplate(this)
    } catch (e: Exception) {
        Logger.errorWithStackTrace("Cannot parse api template", e)
        null
    }
}
