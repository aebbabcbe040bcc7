package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Я на месте
 */
class OrderPointArrivedButtonTapEvent(
    @EventParam("order_id") val orderId: String,
    @EventParam("point_id") val pointId: String,
    @EventParam("index") val index: Int
) : Event("order_point_arrived_button_tap")
