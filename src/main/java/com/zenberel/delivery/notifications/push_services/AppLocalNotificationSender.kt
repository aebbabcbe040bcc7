/*
 * Implements each LocalNotificationSender call by building an Intent for one app screen and
 * passing it to the private show helper. That helper forwards the intent, together with the stored
 * context and the parameters, to the AppNotificationDisplay singleton. The overrides differ only
 * in which activity or screen the intent targets and which extra arguments go into it. The same
 * context both builds the intents and posts the notification.
 */
package com.zenberel.delivery.notifications.push_services

import android.content.Context
import android.content.Intent
import app.order.notice.OrderCancellationMessage
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.notifications.display.AppNotificationDisplay
import com.zenberel.delivery.ui.messages.MessagesActivity
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsScreen
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrdersActivity
import com.zenberel.delivery.ui.profile.ProfileActivity
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.profile.self_employed.SelfEmployedActivity
import com.zenberel.delivery.ui.timeslots.TimeslotsActivity

/**
 * The push services' LocalNotificationSender: posts each notification with the parameters' title,
 * message and channel, opening the screen its show method names.
 */
class AppLocalNotificationSender(private val context: Context) : LocalNotificationSender {

    /**
     * Every override ends here; the title, text and channel come only from parameters, never from
     * the override's own arguments.
     */
    private fun show(intent: Intent, parameters: LocalNotificationSender.NotificationParameters) {
        AppNotificationDisplay.getInstance().show(
            context,
            parameters.title,
            parameters.message,
            intent,
            parameters.notificationChannel
        )
    }

    /** title is the order id and message the order name, as the presenter passes them. */
    override fun showNotification(title: String, message: String, parameters: LocalNotificationSender.NotificationParameters) =
        show(OrderDetailsActivity.createNotificationIntentWithName(context, title, message), parameters)

    /**
     * isFlagOn goes straight to OrdersActivity.getNewIntent; the general, order-list and
     * batch-cancellation cases call the same method with false.
     */
    override fun showNotificationWithFlag(isFlagOn: Boolean, parameters: LocalNotificationSender.NotificationParameters) =
        show(OrdersActivity.getNewIntent(context, isFlagOn), parameters)

    /**
     * A cancelled single order opens its details by orderId; a cancelled batch opens the orders
     * list with the flag off.
     */
    override fun showMessageNotification(message: OrderCancellationMessage, parameters: LocalNotificationSender.NotificationParameters) =
        show(
            when (message) {
                is OrderCancellationMessage.CancelledOrderMessage ->
                    OrderDetailsActivity.createNotificationIntent(context, message.orderId)
                is OrderCancellationMessage.CancelledOrderBatchMessage ->
                    OrdersActivity.getNewIntent(context, false)
            },
            parameters
        )

    override fun showPushNotification(notification: Notification, parameters: LocalNotificationSender.NotificationParameters) =
        show(MessagesActivity.createIntent(context, notification), parameters)

    /**
     * Opens the same screen as showOrderListNotification below and as showNotificationWithFlag
     * with false.
     */
    override fun showGeneralNotification(parameters: LocalNotificationSender.NotificationParameters) =
        show(OrdersActivity.getNewIntent(context, false), parameters)

    override fun showOrderListNotification(parameters: LocalNotificationSender.NotificationParameters) =
        show(OrdersActivity.getNewIntent(context, false), parameters)

    override fun showReminderNotification(parameters: LocalNotificationSender.NotificationParameters) =
        show(SelfEmployedActivity.createIntent(context), parameters)

    override fun showProfileNotification(profilePath: ProfilePath, parameters: LocalNotificationSender.NotificationParameters) =
        show(ProfileActivity.createIntent(context, profilePath), parameters)

    /** The id is an order batch id: the presenter passes order_batch_id here. */
    override fun showTimeslotNotification(timeslotId: Long, parameters: LocalNotificationSender.NotificationParameters) =
        show(OrderBatchDetailsScreen(timeslotId).createIntent(context), parameters)

    /**
     * Either id may be null and is passed unchanged to TimeslotsActivity.createIntent.
     */
    override fun showContractTimeslotNotification(timeslotId: Long?, contractId: Long?, parameters: LocalNotificationSender.NotificationParameters) =
        show(TimeslotsActivity.createIntent(context, timeslotId, contractId), parameters)
}
