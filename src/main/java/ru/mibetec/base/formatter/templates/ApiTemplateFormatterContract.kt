/*
 * Declares template filling with default formats, so callers going through this interface may omit
 * both and get medium date-time and full intervals.
 */
package ru.mibetec.base.formatter.templates

import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.model.templates.local.ApiTemplate

interface ApiTemplateFormatterContract {

    fun format(
        template: ApiTemplate,
        dateFormat: DateFormatter.Format = DateFormatter.Format.DATE_TIME_MEDIUM,
        intervalFormat: DateFormatter.IntervalFormat = DateFormatter.IntervalFormat.FULL
    ): CharSequence
}
