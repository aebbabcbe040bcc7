package com.zenberel.delivery.model.timeslots.local

import gb.c_2

/**
 * Constants are looked up by name through findByName, not by their annotation strings.
 */
enum class TimeslotMode {
    @c_2("regular")
    REGULAR,

    @c_2("geo_restricted")
    GEO_RESTRICTED,

    @c_2("fixed_first_point")
    FIXED_FIRST_POINT,

    @c_2("intercept")
    INTERCEPT,

    @c_2("newbie")
    NEWBIE,

    @c_2("emergency")
    EMERGENCY,

    @c_2("client")
    CLIENT,

    @c_2("first_order")
    FIRST_ORDER,

    @c_2("long_intercepted")
    LONG_INTERCEPTED,

    @c_2("adding_points_by_courier")
    ADDING_POINTS_BY_COURIER;

    companion object {
        /**
         * Finds [TimeslotMode] by its representation in code
         */
        fun findByName(value: String?): TimeslotMode? {
            // Matching ignores case, so "geo_restricted" finds GEO_RESTRICTED; null or unknown
            // input returns null.
            return TimeslotMode.values().find { it.name.equals(value, ignoreCase = true) }
        }
    }
}
