/*
 * Pairs a fetch-in-progress flag with the current list, which is empty by default.
 */
package com.zenberel.delivery.model.timeslots.list

data class TimeSlotListState(
    val isFetchingList: Boolean = false,
    val list: TimeSlotList = TimeSlotList()
)
