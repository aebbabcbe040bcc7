/*
 * Enumerates the timeslot filter groups, which Gson serializes as lower-case names.
 */
package com.zenberel.delivery.model.timeslots.local

import com.google.gson.annotations.SerializedName

enum class FilterGroup {
    @SerializedName("dedicated")
    DEDICATED,

    @SerializedName("shared")
    SHARED;

    companion object {
        /**
         * Case-insensitive name lookup that throws IllegalStateException for an unknown string
         * instead of returning null.
         */
        fun fromString(string: String) = values().firstOrNull { it.name.equals(string, true) }
            ?: throw IllegalStateException("Nothing for '$string' was found")
    }
}
