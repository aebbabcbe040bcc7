/*
 * Immutable calendar of days keyed by date for one requested date range.
 */
package com.zenberel.delivery.model.timeslots.calendar

import org.joda.time.Days
import org.joda.time.LocalDate

data class TimeSlotCalendar(
    val since: LocalDate,
    val until: LocalDate,
    val days: Map<LocalDate, TimeSlotDay> = emptyMap(),
    val timeSlotVisibilityDaysCount: Days = Days.ZERO
) {
    /**
     * False when days is empty; otherwise true if any day reports slots.
     */
    fun hasTimeSlots(): Boolean {
        return days.any { it.value.hasAnySlots() }
    }
}
