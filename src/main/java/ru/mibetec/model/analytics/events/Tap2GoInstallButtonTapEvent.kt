/*
 * Analytics event "tap2go_install_button_tap" that carries the order id and a Boolean held in
 * hasTapToGoOrders but sent under "has_ibox_orders".
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

class Tap2GoInstallButtonTapEvent(
    @EventParam(name = "order_id")
    val orderId: String,
    @EventParam(name = "has_ibox_orders")
    val hasTapToGoOrders: Boolean,
) : Event(name = "tap2go_install_button_tap")
