/*
 * Checks DateFormatter.formatDuration in its SHORT and MEDIUM formats, built for RU with a UTC
 * time zone provider. SHORT prints clock-style colon-separated parts. MEDIUM uses the app's short
 * hour and minute strings, so the expected text is built from those same resources and not from
 * literals.
 */
package ru.mibetec.base.formatter.date

import android.app.Application
import android.content.Context
import com.delivery.korea.R
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country
import time.DefaultClock
import timezone.TimeZoneProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateFormatterDurationTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val formatter = DateFormatter(context, Country.RU, TimeZoneProvider { DateTimeZone.UTC }, DefaultClock)

    @Test
    fun shortDurationShowsHoursOnlyWhenPresentAndKeepsSign() {
        // 3725 s is 1 h 2 min 5 s: the hour has no padding while minutes and seconds take two
        // digits, and with no hours, as in 125 s, the hour part is omitted.
        assertEquals("1:02:05", formatter.formatDuration(DateFormatter.DurationFormat.SHORT, Duration.standardSeconds(3725)))
        assertEquals("02:05", formatter.formatDuration(DateFormatter.DurationFormat.SHORT, Duration.standardSeconds(125)))
        // The minus sign goes in front of the whole text.
        assertEquals("-02:05", formatter.formatDuration(DateFormatter.DurationFormat.SHORT, Duration.standardSeconds(-125)))
        // Hours never roll over into days, so 26 hours prints as 26.
        assertEquals("26:00:00", formatter.formatDuration(DateFormatter.DurationFormat.SHORT, Duration.standardHours(26)))
    }

    @Test
    fun mediumDurationDropsSecondsAndEmptyParts() {
        val hour = context.getString(R.string.com_strings_date_format_hour_shorter)
        val minute = context.getString(R.string.com_strings_date_format_minute_short)
        // 90 minutes splits into 1 hour and 30 minutes; two whole hours drop the empty minutes
        // part.
        assertEquals("1$hour 30$minute", formatter.formatDuration(DateFormatter.DurationFormat.MEDIUM, Duration.standardMinutes(90)))
        assertEquals("2$hour", formatter.formatDuration(DateFormatter.DurationFormat.MEDIUM, Duration.standardHours(2)))
        // Under a minute nothing is left once seconds are dropped, so the result is an empty
        // string.
        assertEquals("", formatter.formatDuration(DateFormatter.DurationFormat.MEDIUM, Duration.standardSeconds(59)))
    }
}
