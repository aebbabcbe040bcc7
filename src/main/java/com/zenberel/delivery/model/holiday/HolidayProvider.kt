package com.zenberel.delivery.model.holiday

import org.joda.time.Duration

interface HolidayProvider {
    val currentHoliday: Holiday?

    val timeUntilNextHoliday: Duration?

    fun applyAppIcon(holiday: Holiday?)
}
