/*
 * Reports the current holiday and the time until the next one, and switches the app icon to match
 * a given holiday or none.
 */
package com.zenberel.delivery.model.holiday

import org.joda.time.Duration
import org.joda.time.LocalDate

interface HolidayProvider {
    val currentHoliday: Holiday?

    val timeUntilNextHoliday: Duration?

    fun applyAppIcon(holiday: Holiday?)

    /**
     * Unlike the other properties this one is settable, so callers can record when a check last
     * happened.
     */
    var lastCheckDate: LocalDate?

    fun currentDate(): LocalDate
}
