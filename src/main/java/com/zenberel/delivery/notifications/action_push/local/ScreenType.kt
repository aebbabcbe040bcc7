/*
 * Lists the screens a screen push can open, each keyed by its stored label; fromLabel matches
 * case-insensitively and gives null for an unknown label.
 */
package com.zenberel.delivery.notifications.action_push.local

enum class ScreenType(val label: String) {
    COURIER_LATE_POPUP("courier_late_popup"),
    FIRST_ASSIGNED_ORDER("first_assigned_order"),
    CONTRACT_AVAILABILITY("contract_availability"),
    ;

    companion object {
        fun fromLabel(label: String): ScreenType? = values().find { it.label.equals(label, ignoreCase = true) }
    }
}
