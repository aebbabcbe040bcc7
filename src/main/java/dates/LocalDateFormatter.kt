package dates

import org.joda.time.LocalDate
import org.joda.time.format.ISODateTimeFormat

/**
 * Formats a date as yyyy-MM-dd.
 */
class LocalDateFormatter {
    fun format(date: LocalDate): String = ISODateTimeFormat.date().print(date)
}
