/*
 * Analytics event sent as "tap2go_error_pay_by_link_tap" that carries the order id under
 * "order_id".
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

class PayByLinkErrorTapEvent(
    @EventParam(name = "order_id")
    val orderId: String,
) : Event(name = "tap2go_error_pay_by_link_tap")
