package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Отменить заказ
 */
class OrderCancelOrderButtonTapEvent(
    @EventParam("order_id") val orderId: String
) : Event("order_cancel_order_button_tap")
