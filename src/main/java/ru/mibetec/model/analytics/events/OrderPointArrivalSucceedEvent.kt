package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Успешное прибытие по адресу
 */
class OrderPointArrivalSucceedEvent(
    @EventParam("order_id") val orderId: String,
    @EventParam("point_id") val pointId: String,
    @EventParam("index") val index: Int
) : Event("order_point_arrival_succeed")
