/*
 * Formats times of day with Joda-Time, using the platform's best pattern for the country's locale
 * and the device's 12/24-hour setting, in the provider's time zone. Each public method converts
 * its input to a LocalTime and formats it through getFormatter. getFormatter keeps one formatter
 * per Format and rebuilds it when the hour setting or the zone changes.
 */
package ru.mibetec.base.formatter.date

import android.content.Context
import android.text.format.DateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import ru.mibetec.base.model.country.Country
import timezone.TimeZoneProvider

class TimeFormatter internal constructor(
    private val context: Context,
    private val country: Country,
    private val timeZoneProvider: TimeZoneProvider
) {

    enum class Format(internal var skeleton: String) {
        SHORT("hhmm")
    }

    /**
     * Records the hour setting and zone a formatter was built with, so getFormatter can tell when
     * it is stale.
     */
    class CachedFormatter(
        val isUsing24HoursFormat: Boolean,
        val timeZone: DateTimeZone,
        val formatter: DateTimeFormatter
    )

    /**
     * Cache of date/time formatters
     */
    private val formatterCache = HashMap<Format, CachedFormatter>()

    private fun buildFormatter(format: Format, locale: Locale, use24Hours: Boolean, timeZone: DateTimeZone): CachedFormatter {
        var skeleton = format.skeleton
        if (use24Hours) {
            skeleton = skeleton.replace('h', 'H')
        }
        var pattern = DateFormat.getBestDateTimePattern(locale, skeleton)
        /**
         * Joda-Time patterns have no 'B' day-period letter, so any 'B' in the platform's pattern
         * becomes the AM/PM letter 'a'.
         */
        pattern = pattern.replace('B', 'a')
        val dateFormatter = DateTimeFormat.forPattern(pattern).withZone(timeZone)
        return CachedFormatter(use24Hours, timeZone, dateFormatter)
    }

    private fun getFormatter(format: Format): DateTimeFormatter {
        val locale = country.systemLocale
        val use24Hours = DateFormat.is24HourFormat(context)
        val timeZone = timeZoneProvider.timeZone

        var cachedFormatter = formatterCache[format]
        // The locale is not compared, so a change of country.systemLocale alone keeps the old
        // pattern.
        if (cachedFormatter == null || cachedFormatter.isUsing24HoursFormat != use24Hours || cachedFormatter.timeZone != timeZone) {
            // Rebuild the formatter
            cachedFormatter = buildFormatter(format, locale, use24Hours, timeZone)
            formatterCache[format] = cachedFormatter
        }

        return cachedFormatter.formatter
    }

    /**
     * The Date's instant is turned into wall-clock time in the provider's zone before formatting.
     */
    fun formatTime(format: Format, date: Date): String = formatLocalTime(format, LocalTime(date, timeZoneProvider.timeZone))

    fun formatTimeOfDay(format: Format, date: DateTime): String = formatLocalTime(format, LocalTime(date, timeZoneProvider.timeZone))

    /**
     * Dots are changed to colons, so "14.30" becomes "14:30".
     */
    fun formatLocalTime(format: Format, time: LocalTime): String = time.toString(getFormatter(format))
        .replace('.', ':')
}
