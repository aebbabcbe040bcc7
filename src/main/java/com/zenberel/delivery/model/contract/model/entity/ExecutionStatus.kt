/*
 * Holds three execution stages: planned, active and completed. fromString turns text into one of
 * them, ignoring case.
 */
package com.zenberel.delivery.model.contract.model.entity

enum class ExecutionStatus {
    PLANNED,
    ACTIVE,
    COMPLETED;

    companion object {
        /**
         * Unknown or empty text gives null rather than throwing, so callers must handle a missing
         * status.
         */
        fun fromString(value: String): ExecutionStatus? = values().find { it.name.equals(value, ignoreCase = true) }
    }
}
