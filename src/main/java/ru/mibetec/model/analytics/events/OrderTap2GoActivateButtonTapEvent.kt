/*
 * Analytics event "order_tap2go_activate_button_tap" that carries the order id and a Boolean sent
 * under "has_ibox_orders"; the empty class body adds no members.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

class OrderTap2GoActivateButtonTapEvent(
    @EventParam(name = "order_id")
    val orderId: String,
    @EventParam(name = "has_ibox_orders")
    val hasTapToGoOrders: Boolean,
) : Event(name = "order_tap2go_activate_button_tap") {
}
