/*
 * Analytics event "order_details_opened" that reports the order's OrderEvents.OrderType under
 * "type" and the OrderEvents.Source it was opened from under "source".
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

class OrderDetailsOpenedEvent(
    @EventParam(name = "type")
    val type: OrderEvents.OrderType,
    @EventParam(name = "source")
    val source: OrderEvents.Source
) : Event(name = "order_details_opened")
