/*
 * Stores screen pushes. save returns a row id, one pending notification can be fetched, and old
 * rows are purged by date.
 */
package com.zenberel.delivery.notifications.action_push.local

import org.joda.time.DateTime

interface ScreenNotificationDao {
    fun save(notification: ScreenNotification): Long

    /**
     * Gives null when no notification has that id.
     */
    fun getById(id: Long): ScreenNotification?

    fun getPendingNotification(): ScreenNotification?

    fun markAllDisplayed()

    fun deleteOlderThan(date: DateTime)
}
