/*
 * Gson request body with the start location, an optional finish location and the list of time slot
 * ids to book.
 */
package timeslots

import com.google.gson.annotations.SerializedName

data class BookTimeslotsRequest(
    @SerializedName("started_location_id") private val startLocationId: Long,
    @SerializedName("finished_location_id") private val finishLocationId: Long?,
    @SerializedName("time_slot_ids") private val timeslotIds: List<Long>
)
