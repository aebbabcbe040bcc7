/*
 * Analytics event "tap2go_error_receive_cash_tap" that carries the order id under "order_id".
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

class Tap2GoErrorReceiveCashTapEvent(
    @EventParam("order_id")
    val orderId: String,
) : Event(name = "tap2go_error_receive_cash_tap")
