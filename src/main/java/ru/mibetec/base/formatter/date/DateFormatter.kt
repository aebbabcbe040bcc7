/*
 * Turns Joda-Time and java.util date values into localized strings. Patterns and month and weekday
 * names come from Android string resources, and the time of day is handed to a TimeFormatter. Most
 * public methods convert their input to a java.util.Date in the provider's current time zone and
 * end in formatDate. formatDate picks a cached SimpleDateFormat per Format and handles the
 * relative today/tomorrow/yesterday case and the time placeholder. Interval and duration methods
 * build their text from string resources around those results. Building an instance registers it
 * as the one getInstance returns, so one must be created before that call.
 */
package ru.mibetec.base.formatter.date

import android.content.Context
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import ru.mibetec.base.model.country.Country
import com.delivery.korea.R
import time.Clock
import timezone.TimeZoneProvider

/**
 * Formatter of date/time data.
 * */
class DateFormatter internal constructor(
    private val context: Context,
    private val country: Country,
    private val timeZoneProvider: TimeZoneProvider,
    private val clock: Clock
) : DateFormatterApi {

    /**
     * Each entry carries either a string resource id holding a SimpleDateFormat pattern or a
     * literal pattern, and formatString wins when it is set. isNominative takes full month names
     * from the nominative list instead of the genitive one. TIME and DATE_TIME_SMART are answered
     * directly in formatDate. DATE_SMART uses the long-no-year pattern only when the date is more
     * than one day from now.
     */
    enum class Format(internal val formatStringRes: Int = 0, internal val formatString: String? = null, internal val isNominative: Boolean = false) {
        DATE_SHORTEST(R.string.com_strings_date_format_shortest),
        DATE_SHORT(R.string.com_strings_date_format_short),
        DATE_MEDIUM(R.string.com_strings_date_format_medium),
        DATE_LONG_NO_YEAR(R.string.com_strings_date_format_long_no_year),
        DATE_LONG(R.string.com_strings_date_format_long),
        DATE_SMART(R.string.com_strings_date_format_long_no_year),
        TIME(formatString = "'{time}'"),
        DATE_TIME_SHORT(R.string.com_strings_date_time_format_short),
        DATE_TIME_MEDIUM(R.string.com_strings_date_time_format_medium),
        DATE_TIME_LONG(R.string.com_strings_date_time_format_long),
        DATE_TIME_SMART(formatString = "'{date}' '{time}'"),
        MONTH(formatString = "MMMM"),
        MONTH_NOMINATIVE(formatString = "MMMM", isNominative = true),
        MONTH_SHORT(formatString = "MMM"),
        WEEK_DAY(formatString = "EEEE"),
        WEEK_DAY_SHORT(formatString = "EEE"),
        DAY_OF_MONTH_SHORTEST(formatString = "d")
    }

    /**
     * FULL puts the smart date in front of same-day times and uses the full interval resource.
     * SHORT shows only the times, with the short resource.
     */
    enum class IntervalFormat {
        FULL,
        SHORT
    }

    /**
     * SHORT gives a clock-like string such as "1:02:05". MEDIUM gives hours and minutes with unit
     * suffixes taken from resources.
     */
    enum class DurationFormat {
        SHORT,
        MEDIUM
    }

    companion object {

        /**
         * Set in init, so it holds whichever formatter was constructed last, and it is null until
         * then.
         */
        private var sInstance: DateFormatterApi? = null

        /**
         * Returns the last created instance of DateFormatter.
         */
        @JvmStatic
        fun getInstance(): DateFormatterApi {
            // Throws IllegalStateException when no instance has been constructed yet.
            return sInstance
                ?: throw IllegalStateException("Inject " + Companion::class.java.simpleName + " at Application.onCreate()")
        }

        /**
         * Indexed 0 to 11 in the month order that DateFormatSymbols.months expects. Genitive forms
         * are the default for full month names.
         */
        private val genitiveMonthNames = listOf(
            R.string.com_strings_date_format_all_january_genitive,
            R.string.com_strings_date_format_all_february_genitive,
            R.string.com_strings_date_format_all_march_genitive,
            R.string.com_strings_date_format_all_april_genitive,
            R.string.com_strings_date_format_all_may_genitive,
            R.string.com_strings_date_format_all_june_genitive,
            R.string.com_strings_date_format_all_july_genitive,
            R.string.com_strings_date_format_all_august_genitive,
            R.string.com_strings_date_format_all_september_genitive,
            R.string.com_strings_date_format_all_october_genitive,
            R.string.com_strings_date_format_all_november_genitive,
            R.string.com_strings_date_format_all_december_genitive
        )

        private val nominativeMonthNames = listOf(
            R.string.com_strings_date_format_all_january_nominative,
            R.string.com_strings_date_format_all_february_nominative,
            R.string.com_strings_date_format_all_march_nominative,
            R.string.com_strings_date_format_all_april_nominative,
            R.string.com_strings_date_format_all_may_nominative,
            R.string.com_strings_date_format_all_june_nominative,
            R.string.com_strings_date_format_all_july_nominative,
            R.string.com_strings_date_format_all_august_nominative,
            R.string.com_strings_date_format_all_september_nominative,
            R.string.com_strings_date_format_all_october_nominative,
            R.string.com_strings_date_format_all_november_nominative,
            R.string.com_strings_date_format_all_december_nominative
        )

        /**
         * Keyed by Calendar day constants (SUNDAY is 1, SATURDAY is 7), which are also the indices
         * that DateFormatSymbols.weekdays uses.
         */
        private val weekdayNames = mapOf(
            Calendar.MONDAY to R.string.com_strings_date_format_all_weekday_monday,
            Calendar.TUESDAY to R.string.com_strings_date_format_all_weekday_tuesday,
            Calendar.WEDNESDAY to R.string.com_strings_date_format_all_weekday_wednesday,
            Calendar.THURSDAY to R.string.com_strings_date_format_all_weekday_thursday,
            Calendar.FRIDAY to R.string.com_strings_date_format_all_weekday_friday,
            Calendar.SATURDAY to R.string.com_strings_date_format_all_weekday_saturday,
            Calendar.SUNDAY to R.string.com_strings_date_format_all_weekday_sunday
        )
    }

    /**
     * Runs on every construction, so the newest instance replaces any earlier one in sInstance.
     */
    init {
        sInstance = this
    }

    /**
     * Formatter for the time part of the date.
     */
    private val timeFormatter: TimeFormatter = TimeFormatter(context, country, timeZoneProvider)

    /**
     * Cache of date/time formatters
     */
    private val formatCache = HashMap<Format, SimpleDateFormat>()

    /**
     * Builds a formatter whose pattern comes from the Format and whose month and weekday names are
     * replaced with resource strings. The output therefore follows the app's translations rather
     * than the JVM's locale data.
     */
    private fun createSimpleDateFormat(format: Format, locale: Locale, timeZone: TimeZone): SimpleDateFormat {
        val formatString = format.formatString ?: context.getString(format.formatStringRes)

        val simpleDateFormat = SimpleDateFormat(formatString, locale)
        simpleDateFormat.timeZone = timeZone

        val symbols = DateFormatSymbols(locale)

        val monthResIds = if (format.isNominative) nominativeMonthNames else genitiveMonthNames
        // Full month names are nominative for MONTH_NOMINATIVE and genitive for every other
        // format.
        symbols.months = monthResIds.map { context.getString(it) }.toTypedArray()
        // Short month names are always nominative
        symbols.shortMonths = nominativeMonthNames.map { context.getString(it).take(3) }.toTypedArray()

        // Slots 1 to 7 receive the resource names by Calendar constant. Every other slot,
        // including 0, holds an empty string.
        symbols.weekdays = Array(10) { index -> weekdayNames[index]?.let { context.getString(it) } ?: "" }
        simpleDateFormat.dateFormatSymbols = symbols
        return simpleDateFormat
    }

    /**
     * Formats with the given pattern, then swaps any literal "{time}" the pattern produced for the
     * TimeFormatter's short time. Patterns quote it, as TIME does with '{time}'. This makes the
     * time part follow the device's 12/24-hour setting.
     */
    private fun replaceTimePlaceholder(date: Date, formatter: SimpleDateFormat): String {
        var str = formatter.format(date)
        if (str.contains("{time}")) {
            val time = timeFormatter.formatTime(TimeFormatter.Format.SHORT, date)
            str = str.replace("{time}", time)
        }
        return str
    }

    /**
     * Formatters are cached per Format only. An entry is created on first use with the country's
     * locale and the provider's current zone, and its locale stays as it was at creation.
     */
    private fun getSimpleDateFormat(format: Format): SimpleDateFormat {
        val newTimeZone = timeZoneProvider.timeZone.toTimeZone()

        val cachedFormatter = formatCache[format] ?: createSimpleDateFormat(
            format = format,
            locale = country.systemLocale,
            timeZone = newTimeZone
        ).also { formatCache[format] = it }

        // If the time zone rules have changed, update the formatter's time zone.
        if (!cachedFormatter.timeZone.hasSameRules(newTimeZone)) {
            // hasSameRules compares offsets and DST rules, so a zone with a different ID but
            // identical rules keeps the cached zone.
            cachedFormatter.timeZone = newTimeZone
        }

        return cachedFormatter
    }

    override fun formatDuration(format: DurationFormat, duration: Duration): String = when (format) {
        DurationFormat.SHORT -> {
            // The sign is taken once from the millis and every field below uses abs, so -65 s
            // gives "-01:05".
            val sign = if (duration.millis >= 0) "" else "-"
            // standardHours truncates toward zero, so hours appear only from one full hour. Hours
            // are not wrapped: 3725 s gives "1:02:05" and 90000 s gives "25:00:00".
            if (duration.standardHours != 0L) {
                sign + String.format(
                    "%d:%02d:%02d",
                    abs(duration.standardHours),
                    abs(duration.standardMinutes) % 60.toLong(),
                    abs(duration.standardSeconds) % 60.toLong()
                )
            } else {
                // Under an hour the minutes are zero-padded too, so 65 s gives "01:05".
                sign + String.format(
                    "%02d:%02d",
                    abs(duration.standardMinutes) % 60.toLong(),
                    abs(duration.standardSeconds) % 60.toLong()
                )
            }
        }

        // Seconds and the sign are dropped. 90 minutes gives "1" plus the hour suffix, a space,
        // then "30" plus the minute suffix. Anything under one minute gives an empty string.
        DurationFormat.MEDIUM -> {
            val result = StringBuilder()
            if (duration.standardHours != 0L) {
                result.append(abs(duration.standardHours).toString() + context.getString(R.string.com_strings_date_format_hour_shorter))
            }
            val minutes = abs(duration.standardMinutes) % 60.toLong()
            if (minutes != 0L) {
                if (result.isNotEmpty()) result.append(" ")
                result.append(minutes.toString() + context.getString(R.string.com_strings_date_format_minute_short))
            }
            result.toString()
        }
    }

    /**
     * Wraps each Date in a DateTime in the provider's zone and delegates, keeping nulls as open
     * ends.
     */
    override fun formatDateInterval(format: IntervalFormat, dateStart: Date?, dateEnd: Date?): String {
        return formatDateTimeInterval(
            format,
            dateStart?.let {
                DateTime(it, timeZoneProvider.timeZone)
            },
            dateEnd?.let {
                DateTime(it, timeZoneProvider.timeZone)
            }
        )
    }

    /**
     * Only monthOfYear is compared, so two dates in different years with the same month number
     * take the same-month form. For the same month, the 3rd and 7th give "3 - 7 " followed by the
     * end's month name. Different months repeat the month name after each day.
     */
    override fun formatDateRange(start: LocalDate, end: LocalDate): String {
        return when (start.monthOfYear) {
            end.monthOfYear -> {
                formatLocalDate(Format.DAY_OF_MONTH_SHORTEST, start)
                    .plus(" - ")
                    .plus(formatLocalDate(Format.DAY_OF_MONTH_SHORTEST, end))
                    .plus(" ")
                    .plus(formatLocalDate(Format.MONTH, end))
            }

            else -> {
                formatLocalDate(Format.DAY_OF_MONTH_SHORTEST, start)
                    .plus(" ")
                    .plus(formatLocalDate(Format.MONTH, start))
                    .plus(" - ")
                    .plus(formatLocalDate(Format.DAY_OF_MONTH_SHORTEST, end))
                    .plus(" ")
                    .plus(formatLocalDate(Format.MONTH, end))
            }
        }
    }

    /**
     * The LocalDateTime fields are read as wall-clock time in the provider's zone to get an
     * instant. formatDate then shows that instant in the same zone.
     */
    override fun formatLocalDateTime(format: Format, localDateTime: LocalDateTime): String {
        return localDateTime.toDate(timeZoneProvider.timeZone.toTimeZone())
            .let { formatDate(format, it) }
    }

    override fun formatShortTime(date: DateTime): String = timeFormatter.formatTimeOfDay(TimeFormatter.Format.SHORT, date)

    override fun formatMillis(format: Format, date: Long): String = formatDate(format, Date(date))

    /**
     * Only the instant of datetime is kept; its own zone is ignored and the output uses the
     * provider's zone.
     */
    override fun formatDateTime(format: Format, datetime: DateTime): String = formatDate(format, datetime.toDate())

    override fun formatDateTimeInterval(format: IntervalFormat, start: DateTime?, end: DateTime?): String {
        // Both ends are moved into the provider's zone first, so the day comparison below counts
        // calendar days there.
        val startDateTime = start?.withZone(timeZoneProvider.timeZone)
        val endDateTime = end?.withZone(timeZoneProvider.timeZone)

        return when {
            startDateTime == null && endDateTime == null -> ""
            // Ends on different calendar days, in either order, fill one resource with four
            // arguments: start time, start smart date, end time and end smart date. The interval
            // format is not consulted here.
            startDateTime != null && endDateTime != null && abs(Days.daysBetween(startDateTime.toLocalDate(), endDateTime.toLocalDate()).days) > 0 -> {
                context.getString(
                    R.string.com_strings_date_format_date_time_interval_on_different_day,

                    timeFormatter.formatTimeOfDay(TimeFormatter.Format.SHORT, startDateTime),
                    formatDateTime(Format.DATE_SMART, startDateTime),

                    timeFormatter.formatTimeOfDay(TimeFormatter.Format.SHORT, endDateTime),
                    formatDateTime(Format.DATE_SMART, endDateTime)
                )
            }
            else -> {
                // Reached when the ends share a day or only one end is set. This return leaves
                // formatDateTimeInterval directly with the built string.
                return StringBuilder()
                    .also { result ->
                        // Display the date
                        if (format == IntervalFormat.FULL) {
                            // With one end missing, the date comes from the end that is present.
                            // endDateTime is non-null in that case because the both-null case
                            // already returned.
                            val dateFormat = when {
                                startDateTime != null -> formatDateTime(Format.DATE_SMART, startDateTime)
                                else -> formatDateTime(Format.DATE_SMART, endDateTime!!)
                            }
                            result.append(dateFormat)
                            result.append(" ")
                        }

                        // Display the time
                        when {
                            // Open end: only the start time, placed inside the "after" resource.
                            startDateTime != null && endDateTime == null -> {
                                result.append(
                                    context.getString(
                                        R.string.com_strings_date_format_date_time_interval_after,
                                        timeFormatter.formatTimeOfDay(TimeFormatter.Format.SHORT, startDateTime)
                                    )
                                )
                            }
                            // Open start: only the end time, placed inside the "before" resource.
                            startDateTime == null && endDateTime != null -> {
                                result.append(
                                    context.getString(
                                        R.string.com_strings_date_format_date_time_interval_before,
                                        timeFormatter.formatTimeOfDay(TimeFormatter.Format.SHORT, endDateTime)
                                    )
                                )
                            }
                            else -> {
                                // Both ends fall on the same day, so the start and end times fill
                                // the full or short interval resource.
                                val resourceId = when (format) {
                                    IntervalFormat.FULL -> R.string.com_strings_date_format_date_time_interval
                                    IntervalFormat.SHORT -> R.string.com_strings_date_format_date_time_interval_short
                                }
                                result.append(
                                    context.getString(
                                        resourceId,
                                        timeFormatter.formatTimeOfDay(TimeFormatter.Format.SHORT, startDateTime!!),
                                        timeFormatter.formatTimeOfDay(TimeFormatter.Format.SHORT, endDateTime!!)
                                    )
                                )
                            }
                        }
                    }
                    .toString()
            }
        }
    }

    override fun formatLocalTime(time: LocalTime): String = timeFormatter.formatLocalTime(TimeFormatter.Format.SHORT, time)

    override fun formatLocalDate(format: Format, date: LocalDate): String {
        // Formats the date as its midnight in the provider's zone, so formats that include time
        // show that midnight.
        return date
            .toLocalDateTime(LocalTime.MIDNIGHT)
            .let { formatLocalDateTime(format, it) }
    }

    /**
     * Central path for every Format. The SimpleDateFormat is fetched first, which also fills the
     * cache for TIME and DATE_TIME_SMART even though those branches don't use it.
     */
    fun formatDate(format: Format, date: Date): String {
        val simpleDateFormat = getSimpleDateFormat(format)

        return when (format) {
            Format.TIME -> timeFormatter.formatTime(TimeFormatter.Format.SHORT, date)
            Format.DATE_SMART -> {
                val now = clock.now(timeZoneProvider.timeZone)
                val value = DateTime(date, timeZoneProvider.timeZone)

                // Days are counted between calendar dates in the provider's zone, ignoring the
                // time, so 23:50 yesterday and 00:10 today are one day apart.
                when (abs(Days.daysBetween(value.toLocalDate(), now.toLocalDate()).days)) {
                    0 -> context.getString(R.string.com_strings_date_format_date_smart_today)
                    // A distance of 1 is split by comparing instants: a later value is tomorrow,
                    // otherwise yesterday.
                    1 -> if (value.isAfter(now)) {
                        context.getString(R.string.com_strings_date_format_date_smart_tomorrow)
                    } else {
                        context.getString(R.string.com_strings_date_format_date_smart_yesterday)
                    }
                    else -> replaceTimePlaceholder(date, simpleDateFormat)
                }
            }
            // Recurses for the smart date and the short time, so today's date gives the today
            // string, a space, then the time.
            Format.DATE_TIME_SMART -> formatDate(Format.DATE_SMART, date) + " " + formatDate(Format.TIME, date)
            else -> replaceTimePlaceholder(date, simpleDateFormat)
        }
    }
}
