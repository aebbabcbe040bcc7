/*
 * Builds the ScreenNotificationHandler as a new ScreenNotificationManager on each call, and each
 * new manager purges stale records when it is constructed.
 */
package com.zenberel.delivery.notifications.action_push

import db.access.DaoProvider
import ru.mibetec.model.order.OrderRepository

class ScreenNotificationManagerFactory {

    fun create(database: DaoProvider, orderProvider: OrderRepository): ScreenNotificationHandler {
        return ScreenNotificationManager(database, orderProvider)
    }
}
