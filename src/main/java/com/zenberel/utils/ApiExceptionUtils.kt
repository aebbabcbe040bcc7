/*
 * Turns an API error's parameter-code JSON into a readable, localized message.
 * parseParameterKeyValueErrors reads parameterCodes only when it is a JSON object. parseErrorEntry
 * flattens each field's array of string codes, and any nested objects, into RequisiteError pairs.
 * buildInvalidParametersErrorMessage then looks up a string for each pair and joins the results as
 * a dash list, and buildErrorMessageFromException chains the two steps.
 */
package com.zenberel.utils

import com.delivery.korea.R
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.network.error.ApiError
import app.log.CrashReporter
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.StringResources

fun StringResources.buildInvalidParametersErrorMessage(errors: List<RequisiteError>): String {
    return errors
        .mapNotNull {
            // The lookup tries the toKey() suffix first and then the requisite-only suffix. If
            // both miss, the pair is dropped and the toKey() key is reported in a
            // NoSuchStringException.
            val parameterKey = invalidParameterKey(it.toKey())
            val errorMessage =
                getString(parameterKey)
                    ?: getString(invalidParameterKey(it.requisite))

            if (errorMessage == null) {
                CrashReporter.recordException(NoSuchStringException(parameterKey))
            }

            errorMessage
        }
        .joinToString("\n") { "- $it" }
        .ifEmpty {
            getString(R.string.error_invalid_parameters_common) +
                "\n" +
                errors.joinToString("\n") { "- ${it.requisite}: ${it.code}" }
        }
}

/**
 * Builds a string resource name from a suffix, for example "phone" gives
 * "error_invalid_parameters_phone".
 */
private fun invalidParameterKey(suffix: String): String {
    return "error_invalid_parameters_$suffix"
}

fun StringResources.buildErrorMessageFromException(exception: ApiException): String {
    return buildInvalidParametersErrorMessage(exception.error.parseParameterKeyValueErrors())
}

fun ApiError.parseParameterKeyValueErrors(): List<RequisiteError> {
    return parameterCodes?.takeIf { it.isJsonObject }?.asJsonObject.parseJsonErrors()
}

private fun JsonObject?.parseJsonErrors(): List<RequisiteError> {
    return (this?.entrySet() ?: emptySet()).flatMap {
        parseErrorEntry(it.key, it.value)
    }
}

private fun parseErrorEntry(
    key: String,
    jsonElement: JsonElement?,
): List<RequisiteError> {
    return when {
        // Only arrays produce errors; a string or number stored directly under a key gives
        // nothing. Inside an array, non-string primitives and nulls are dropped.
        jsonElement != null && jsonElement.isJsonArray ->
            jsonElement.asJsonArray.mapNotNull { element ->
                when {
                    element.isJsonPrimitive && element.asJsonPrimitive.isString ->
                        listOf(
                            RequisiteError(
                                requisite = key,
                                code = element.asString,
                            ),
                        )
                    // Nested objects yield errors keyed as "parent_child".
                    element.isJsonObject ->
                        element.asJsonObject.parseJsonErrors().map {
                            // For example, {"address": [{"city": ["required"]}]} gives requisite
                            // "address_city" with code "required".
                            RequisiteError(
                                requisite = "${key}_${it.requisite}",
                                code = it.code,
                            )
                        }
                    else -> null
                }
            }.flatten()
        else -> emptyList()
    }
}
