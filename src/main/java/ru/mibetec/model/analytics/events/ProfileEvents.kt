/*
 * Working status values, working or offline, for profile analytics.
 */
package ru.mibetec.model.analytics.events

object ProfileEvents {

    enum class WorkingStatus {
        WORKING, OFFLINE
    }
}
