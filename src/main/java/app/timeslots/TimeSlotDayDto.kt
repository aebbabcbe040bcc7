/*
 * Gson-mapped calendar day: a date string, booked short slots, contracts and an available-slot
 * count, all nullable until toCalendarDay applies defaults.
 */
package app.timeslots

import com.google.gson.annotations.SerializedName
import app.delivery.ContractDto
import timeslots.ShortTimeSlotDto

data class TimeSlotDayDto(
    @SerializedName("date")
    val date: String?,
    @SerializedName("booked_time_slots")
    val bookedTimeSlots: List<ShortTimeSlotDto>?,
    @SerializedName("contracts")
    val contracts: List<ContractDto>?,
    @SerializedName("available_time_slots_count")
    val availableTimeSlotsCount: Int?
)
