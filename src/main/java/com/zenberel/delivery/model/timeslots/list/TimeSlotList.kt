/*
 * Slots and contracts for a single date, both empty by default.
 */
package com.zenberel.delivery.model.timeslots.list

import ru.mibetec.model.shared.contracts.ContractSummary
import timeslots.ShortTimeSlot

data class TimeSlotList(
    val slots: List<ShortTimeSlot> = emptyList(),
    val contracts: List<ContractSummary> = emptyList()
)
