package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Я не смог доставить товар
 */
class OrderPointFailedDeliveryButtonTapEvent(
    @EventParam("order_id") val orderId: String
) : Event("order_point_failed_delivery_button_tap")
