/*
 * Converts a server day record into the TimeSlotDay model, parsing the date and mapping the nested
 * slots and contracts through their own converters.
 */
package app.timeslots

import com.zenberel.delivery.model.timeslots.calendar.TimeSlotDay
import contractsapi.toContractSummary
import org.joda.time.LocalDate
import timeslots.toShortTimeSlot

fun TimeSlotDayDto.toCalendarDay(): TimeSlotDay {
    // A missing date throws IllegalStateException; other null fields become 0 or an empty list.
    val date = date?.let { LocalDate.parse(it) } ?: error("field 'date' should exist")
    val availableTimeSlotsCount = availableTimeSlotsCount ?: 0
    val bookedTimeSlots = bookedTimeSlots.orEmpty().map { it.toShortTimeSlot() }
    val contracts = contracts.orEmpty().map { it.toContractSummary() }
    return TimeSlotDay(date, availableTimeSlotsCount, bookedTimeSlots, contracts)
}
