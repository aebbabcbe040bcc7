/*
 * Declares the formatting operations that DateFormatter provides, so callers can depend on this
 * interface instead of the class. The Format, IntervalFormat and DurationFormat options are the
 * enums nested in DateFormatter.
 */
package ru.mibetec.base.formatter.date

import java.util.Date
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime

interface DateFormatterApi {

    fun formatDuration(format: DateFormatter.DurationFormat, duration: Duration): String

    fun formatDateInterval(format: DateFormatter.IntervalFormat, dateStart: Date?, dateEnd: Date?): String

    fun formatDateRange(start: LocalDate, end: LocalDate): String

    fun formatLocalDateTime(format: DateFormatter.Format, localDateTime: LocalDateTime): String

    fun formatShortTime(date: DateTime): String

    fun formatMillis(format: DateFormatter.Format, date: Long): String

    fun formatDateTime(format: DateFormatter.Format, datetime: DateTime): String

    /**
     * A null end gives an open interval; DateFormatter returns an empty string when both ends are
     * null.
     */
    fun formatDateTimeInterval(format: DateFormatter.IntervalFormat, dateStart: DateTime?, dateEnd: DateTime?): String

    fun formatLocalTime(time: LocalTime): String

    fun formatLocalDate(format: DateFormatter.Format, date: LocalDate): String
}
