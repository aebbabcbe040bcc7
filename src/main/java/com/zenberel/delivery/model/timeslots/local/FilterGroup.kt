package com.zenberel.delivery.model.timeslots.local

import gb.c_2

enum class FilterGroup {
    @c_2("dedicated")
    DEDICATED,

    @c_2("shared")
    SHARED;

    companion object {
        /**
         * Matches ignoring case, so "Shared" gives SHARED; unknown strings throw.
         */
        fun fromString(string: String) = values().firstOrNull { it.name.equals(string, true) }
            ?: throw IllegalStateException("Nothing for '$string' was found")
    }
}
