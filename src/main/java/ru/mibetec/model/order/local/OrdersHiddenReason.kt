/*
 * Maps server keys explaining why orders are hidden to enum constants. Some constants accept
 * several alternative keys.
 */
package ru.mibetec.model.order.local

enum class OrdersHiddenReason(vararg keys: String) {
    DISABLED_IN_REGION("disabled_in_region"),
    DISABLED_BY_TIMETABLE("disabled_by_timetable"),
    DISABLED_BY_OUTDATED_LOCATION(
        "disabled_by_outdated_location",
        "courier_disabled_by_outdated_location"
    ),
    COURIER_IS_NOT_WORKING("courier_is_not_working"),
    COURIER_ON_DEMAND_ENABLED("courier_on_demand_enabled"),
    COURIER_IS_TEMPORARILY_BANNED("courier_is_temporarily_banned",
        "courier_temporarily_banned"),
    COURIER_BALANCE_IS_BELOW_MINIMUM("courier_balance_is_below_minimum");

    companion object {
        /**
         * Matches any of a constant's keys ignoring case, so "Courier_Temporarily_Banned" gives
         * COURIER_IS_TEMPORARILY_BANNED. A null or unknown key gives null.
         */
        fun fromKey(key: String?): OrdersHiddenReason? = key?.let {
            values().find { it.keys.any { it.equals(key, ignoreCase = true) } }
        }

        /**
         * Static alias of fromKey, callable from Java.
         */
        @JvmStatic
        fun getReasonForKey(s: String?) = fromKey(s)
    }

    private val keys = listOf(*keys)
    /**
     * The first listed key, e.g. disabled_by_outdated_location for DISABLED_BY_OUTDATED_LOCATION.
     */
    val key: String
        get() = keys[0]
}
