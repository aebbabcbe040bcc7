package formatting

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

/**
 * Dates as the API takes them: ISO-8601 date-times with their offset ("2024-05-01T10:15:00+03:00")
 * and plain dates ("2024-05-01").
 */
object ServerDateFormatter {

    private val dateTimeFormat: DateTimeFormatter = ISODateTimeFormat.dateTimeNoMillis()
    private val dateFormat: DateTimeFormatter = ISODateTimeFormat.date()

    @JvmStatic
    fun format(dateTime: DateTime): String = dateTimeFormat.print(dateTime)

    @JvmStatic
    fun format(date: LocalDate): String = dateFormat.print(date)

    @JvmStatic
    fun formatDate(date: LocalDate): String = format(date)
}
