/*
 * Lists the action push types, matched from their label ignoring case; only screen_type is
 * defined.
 */
package com.zenberel.delivery.notifications.action_push.local

enum class ActionType(val label: String) {
    SCREEN_TYPE("screen_type"),
    ;

    companion object {
        /**
         * Unknown labels give null.
         */
        fun fromLabel(label: String): ActionType? = values().find { it.label.equals(label, ignoreCase = true) }
    }
}
