/*
 * Builds HolidayProviderImpl with a fixed clock and a client config holding only the given
 * entries, then checks the current holiday and the time until the next switch. With no entries the
 * default New Year window applies, and setting the mode flag to false turns off both results.
 */
package com.zenberel.delivery.model.holiday

import android.app.Application
import io.reactivex.Completable
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.appconfig.client.local.AppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import time.Clock

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HolidayProviderImplTest {

    /**
     * Returns the same instant for every call, so results never depend on the real time;
     * toServerTime passes the time through unchanged.
     */
    private class FixedClock(private val now: DateTime) : Clock {
        override fun now() = now
        override fun now(zone: DateTimeZone) = now.withZone(zone)
        override fun today(): LocalDate = now.toLocalDate()
        override fun localDateTime(): LocalDateTime = now.toLocalDateTime()
        override fun toServerTime(dateTime: DateTime) = dateTime
    }

    /**
     * Only clientConfig is read in these tests; every server-config member throws
     * UnsupportedOperationException, which would fail the test if the provider touched it.
     */
    private class ConfigOnly(entries: Map<String, String>) : AppConfigRepository {
        override val clientConfig = AppConfig(Country.KR, entries)
        override val serverConfig: AppServerConfig get() = throw UnsupportedOperationException()
        override fun getServerConfigResource(): NetworkResource<AppServerConfig> = throw UnsupportedOperationException()
        override fun updateServerConfig(): Completable = throw UnsupportedOperationException()
        override fun getClientConfigResource(): NetworkResource<AppConfig> = throw UnsupportedOperationException()
    }

    private fun provider(now: DateTime, entries: Map<String, String> = emptyMap()): HolidayProvider {
        val context = RuntimeEnvironment.getApplication()
        return HolidayProviderImpl(CountryProvider(context), ConfigOnly(entries), FixedClock(now), context)
    }

    @Test
    fun windowAcrossTheYearEndMatchesBothSidesAndNothingBetween() {
        // Default window: 20 December to 7 January.
        assertEquals(Holiday.NEW_YEAR, provider(DateTime(2026, 12, 25, 10, 0)).currentHoliday)
        assertEquals(Holiday.NEW_YEAR, provider(DateTime(2027, 1, 5, 10, 0)).currentHoliday)
        // A mid-year day and the day before the window starts both give null, which shows the
        // window wraps around the year end instead of spanning the year between its two dates.
        assertNull(provider(DateTime(2026, 7, 15, 10, 0)).currentHoliday)
        assertNull(provider(DateTime(2026, 12, 19, 10, 0)).currentHoliday)
    }

    @Test
    fun modeOffMeansNoHolidayAndNoNextSwitch() {
        val off = provider(DateTime(2026, 12, 25, 10, 0), mapOf("is_new_year_mode_enabled" to "false"))
        assertNull(off.currentHoliday)
        // With the mode off there is no switch to wait for, so the duration is null rather than a
        // time until the window.
        assertNull(off.timeUntilNextHoliday)
    }

    @Test
    fun nextSwitchIsTheStartBeforeTheWindowAndNextYearsEndInsideIt() {
        val zone = DateTimeZone.UTC
        // Before the window the next switch is its start: from midnight UTC on 1 December to 20
        // December is 19 days.
        assertEquals(
            Duration(DateTime(2026, 12, 1, 0, 0, zone), DateTime(2026, 12, 20, 0, 0, zone)),
            provider(DateTime(2026, 12, 1, 0, 0, zone)).timeUntilNextHoliday
        )
        // Inside the window in December the end date of this year has passed, so the end is in January.
        assertEquals(
            Duration(DateTime(2026, 12, 25, 0, 0, zone), DateTime(2027, 1, 7, 0, 0, zone)),
            provider(DateTime(2026, 12, 25, 0, 0, zone)).timeUntilNextHoliday
        )
    }
}
