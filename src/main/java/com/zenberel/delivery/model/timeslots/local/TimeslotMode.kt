/*
 * Timeslot modes, each read by Gson from its snake_case wire name.
 */
package com.zenberel.delivery.model.timeslots.local

import com.google.gson.annotations.SerializedName

enum class TimeslotMode {
    @SerializedName("regular")
    REGULAR,

    @SerializedName("geo_restricted")
    GEO_RESTRICTED,

    @SerializedName("fixed_first_point")
    FIXED_FIRST_POINT,

    @SerializedName("intercept")
    INTERCEPT,

    @SerializedName("newbie")
    NEWBIE,

    @SerializedName("emergency")
    EMERGENCY,

    @SerializedName("client")
    CLIENT,

    @SerializedName("first_order")
    FIRST_ORDER,

    @SerializedName("long_intercepted")
    LONG_INTERCEPTED,

    @SerializedName("adding_points_by_courier")
    ADDING_POINTS_BY_COURIER;

    companion object {
        /**
         * Finds [TimeslotMode] by its representation in code
         */
        fun findByName(value: String?): TimeslotMode? {
            // Matches the constant name ignoring case; null or unknown input returns null.
            return TimeslotMode.values().find { it.name.equals(value, ignoreCase = true) }
        }
    }
}
