/*
 * Describes one calendar day: how many slots are free, which are booked and which contracts apply.
 */
package com.zenberel.delivery.model.timeslots.calendar

import org.joda.time.LocalDate
import ru.mibetec.model.shared.contracts.ContractSummary
import timeslots.ShortTimeSlot

data class TimeSlotDay(
    val date: LocalDate,
    val availableTimeSlotsCount: Int = 0,
    val bookedTimeSlots: List<ShortTimeSlot> = emptyList(),
    val contracts: List<ContractSummary> = emptyList()
) {
    /**
     * Any one of the three sources is enough; with all defaults this returns false.
     */
    fun hasAnySlots(): Boolean {
        return availableTimeSlotsCount > 0 || bookedTimeSlots.isNotEmpty() || contracts.isNotEmpty()
    }
}
