/*
 * Analytics event "order_completed" sent per order id, with behavior left unset, unlike
 * FirstOrderCompletedEvent's SINGLE.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

class OrderCompletedEvent(
    @EventParam(name = "order_id")
    val orderId: String,
) : Event(name = "order_completed")
