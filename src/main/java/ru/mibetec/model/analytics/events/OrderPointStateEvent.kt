/*
 * Analytics event whose name is taken from the alias of the given CardCheckInEvents.Name, so one
 * class reports several event names; name is a bare constructor argument, not a stored or
 * annotated property.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

class OrderPointStateEvent(
    @EventParam(name = "order_id")
    val orderId: String,
    @EventParam(name = "has_ibox_orders")
    val hasTapToGoOrders: Boolean,
    @EventParam(name = "order_point_state")
    val state: OrderPointState,
    name: CardCheckInEvents.Name,
) : Event(name = name.alias)
