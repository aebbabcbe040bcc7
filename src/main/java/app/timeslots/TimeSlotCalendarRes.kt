/*
 * Gson-mapped time-slot calendar reply: the per-day entries plus an optional visible-day count and
 * a rules title and URL.
 */
package app.timeslots

import com.google.gson.annotations.SerializedName

data class TimeSlotCalendarRes(
    @SerializedName("days")
    val days: List<TimeSlotDayDto>,
    @SerializedName("time_slot_visibility_days_count")
    val timeSlotVisibilityDaysCount: Int?,
    @SerializedName("general_rules_title")
    val generalRulesTitle: String?,
    @SerializedName("general_rules_url")
    val generalRulesUrl: String?
)
