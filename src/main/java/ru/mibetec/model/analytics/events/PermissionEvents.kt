/*
 * Permission statuses, including granted only while in use, for analytics.
 */
package ru.mibetec.model.analytics.events

object PermissionEvents {

    enum class Status {
        GRANTED, GRANTED_WHILE_USE, NOT_GRANTED
    }
}
