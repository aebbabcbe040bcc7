/*
 * Lists the processing priorities for action pushes; only default exists.
 */
package com.zenberel.delivery.notifications.action_push.local

enum class ProcessingPriority(val label: String) {
    DEFAULT("default"),
    ;

    companion object {
        /**
         * Looks the label up ignoring case and gives null when nothing matches.
         */
        fun fromLabel(label: String): ProcessingPriority? = values().find { it.label.equals(label, ignoreCase = true) }
    }
}
