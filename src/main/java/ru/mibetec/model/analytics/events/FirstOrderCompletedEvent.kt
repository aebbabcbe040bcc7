/*
 * Analytics event "first_order_completed" that carries the order id and is declared with SINGLE
 * behavior, unlike OrderCompletedEvent, which leaves behavior unset.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

class FirstOrderCompletedEvent(
    @EventParam(name = "order_id")
    val orderId: String,
) : Event(
    name = "first_order_completed",
    behavior = Event.Behavior.SINGLE,
)
