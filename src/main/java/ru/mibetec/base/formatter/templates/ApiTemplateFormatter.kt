/*
 * Builds display text from a server template by replacing each {key} placeholder with its
 * parameter's value, formatted by type through the injected date formatter and currency utilities.
 * Parameters are applied one after another, each working on the text the previous one produced.
 */
package ru.mibetec.base.formatter.templates

import org.joda.time.DateTime
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterApi
import ru.mibetec.base.model.templates.local.ApiTemplate
import java.math.BigDecimal

/**
 * Fills an [ApiTemplate]: money in the country currency, dates and intervals in the given formats,
 * other values as sent. A placeholder without a value is left empty.
 */
class ApiTemplateFormatter(
    private val dateFormatter: DateFormatterApi,
    private val currencyFormatUtils: CurrencyFormatUtils
) : ApiTemplateFormatterContract {

    /**
     * Each parameter replaces every occurrence of its placeholder. A placeholder whose key matches
     * no parameter stays in the text as written, braces included.
     */
    override fun format(
        template: ApiTemplate,
        dateFormat: DateFormatter.Format,
        intervalFormat: DateFormatter.IntervalFormat
    ): CharSequence = template.params.fold(template.template) { text, param ->
        text.replace("{${param.key}}", formatValue(param, dateFormat, intervalFormat))
    }

    private fun formatValue(
        param: ApiTemplate.Param,
        dateFormat: DateFormatter.Format,
        intervalFormat: DateFormatter.IntervalFormat
    ): String = when (param.type) {
        ApiTemplate.Type.TEXT, ApiTemplate.Type.INTEGER, ApiTemplate.Type.FLOAT -> param.value.orEmpty()
        // The value is parsed as a BigDecimal, so "1500" is a whole amount and is shown without a
        // fraction. A non-numeric string makes the constructor throw, which aborts the whole
        // format call.
        ApiTemplate.Type.MONEY -> param.value?.let { currencyFormatUtils.format(BigDecimal(it)) }.orEmpty()
        // DateTime.parse reads ISO-8601 text and throws on anything else.
        ApiTemplate.Type.DATETIME ->
            param.value?.let { dateFormatter.formatDateTime(dateFormat, DateTime.parse(it)) }.orEmpty()
        // An interval reads start and end instead of value, and either one can reach the formatter
        // as null.
        ApiTemplate.Type.DATETIME_INTERVAL -> dateFormatter.formatDateTimeInterval(
            intervalFormat,
            param.start?.let { DateTime.parse(it) },
            param.end?.let { DateTime.parse(it) }
        )
    }
}
