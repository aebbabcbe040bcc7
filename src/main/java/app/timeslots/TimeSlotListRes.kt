/*
 * Gson maps one response holding the time_slots and contracts lists. Either list is null when it
 * is absent.
 */
package app.timeslots

import app.delivery.ContractDto
import com.google.gson.annotations.SerializedName
import timeslots.ShortTimeSlotDto

data class TimeSlotListRes(
    @SerializedName("time_slots")
    val slots: List<ShortTimeSlotDto>?,
    @SerializedName("contracts")
    val contracts: List<ContractDto>?
)
