/*
 * Start screen choices, parsed with case ignored; any unmatched value falls back to
 * ORDERS_ENABLED.
 */
package ru.mibetec.model.courier.local.models

enum class MainScreen {
    ORDERS_ENABLED,
    TIMESLOTS;

    companion object {
        fun fromValue(value: String): MainScreen {
            return values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: ORDERS_ENABLED
        }
    }
}
