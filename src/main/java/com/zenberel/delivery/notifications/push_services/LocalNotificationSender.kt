/*
 * Declares how the app posts local notifications on the device, with one method for each kind of
 * content: free text, a flag, an order cancellation message, a server notification, a profile
 * path, a timeslot or contract timeslot, or general, order list and reminder alerts. Every method
 * takes a NotificationParameters value with the shared display data. Callers build that value
 * first, then pick the method that matches the content the notification carries.
 */
package com.zenberel.delivery.notifications.push_services

import app.order.notice.OrderCancellationMessage
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import com.zenberel.delivery.ui.profile.ProfilePath

interface LocalNotificationSender {

    fun showNotification(
        title: String,
        message: String,
        parameters: NotificationParameters
    )

    fun showNotificationWithFlag(
        isFlagOn: Boolean,
        parameters: NotificationParameters
    )

    fun showMessageNotification(message: OrderCancellationMessage, parameters: NotificationParameters)

    fun showPushNotification(notification: Notification, parameters: NotificationParameters)

    /**
     * Show regular notification. Generic notification
     */
    fun showGeneralNotification(parameters: NotificationParameters)

    fun showOrderListNotification(parameters: NotificationParameters)

    fun showReminderNotification(parameters: NotificationParameters)

    fun showProfileNotification(profilePath: ProfilePath, parameters: NotificationParameters)

    /**
     * Show notification for timeslot
     */
    fun showTimeslotNotification(timeslotId: Long, parameters: NotificationParameters)

    /**
     * Show notification for contract timeslot
     */
    fun showContractTimeslotNotification(timeslotId: Long?, contractId: Long?, parameters: NotificationParameters)
    /**
     * Bundle passed to every show method: title, message, channel and type are required, and only
     * notificationTemplateCode may be null.
     */
    data class NotificationParameters(
        val title: String,
        val message: String,
        val notificationChannel: AppNotificationChannel,
        val notificationTemplateCode: String?,
        val notificationType: NotificationType
    )
}
