package timeslots

import gb.c_2

/**
 * The finish location may be null, but the start location is required.
 */
data class BookTimeslotsRequest(
    @c_2("started_location_id") private val startLocationId: Long,
    @c_2("finished_location_id") private val finishLocationId: Long?,
    @c_2("time_slot_ids") private val timeslotIds: List<Long>
)
