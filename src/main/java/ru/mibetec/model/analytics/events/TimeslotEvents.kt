/*
 * Timeslot analytics values: slot status and why a filter was applied.
 */
package ru.mibetec.model.analytics.events

object TimeslotEvents {

    enum class Status {
        AVAILABLE, BOOKED
    }

    enum class FilterApplyReason {
        PRESAVED, MANUAL
    }
}
