/*
 * Names the execution moments for an action push, labelled immediately and after_tap.
 */
package com.zenberel.delivery.notifications.action_push.local

enum class ExecutionType(val label: String) {
    IMMEDIATELY("immediately"),
    AFTER_TAP("after_tap"),
    ;

    companion object {
        /**
         * Matches the label ignoring case, so AFTER_TAP and after_tap are the same; unknown labels
         * give null.
         */
        fun fromLabel(label: String): ExecutionType? = values().find { it.label.equals(label, ignoreCase = true) }
    }
}
