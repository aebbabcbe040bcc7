/*
 * Vehicle tags. fromLabel matches names ignoring case, so "truck" gives TRUCK, and any unmatched
 * label gives UNKNOWN.
 */
package ru.mibetec.model.vehicle.local

enum class VehicleTag {
    WALK,
    BICYCLE,
    CAR,
    MOTORBIKE,
    TRUCK,
    PICKUP,
    MINIVAN,
    PORTER,
    VAN,
    UNKNOWN;

    companion object {
        @JvmStatic
        fun fromLabel(label: String): VehicleTag = values().firstOrNull() { it.name.equals(label, ignoreCase = true) }
            ?: UNKNOWN
    }
}
