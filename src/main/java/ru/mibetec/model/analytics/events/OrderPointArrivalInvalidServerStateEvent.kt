package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Получен невалидный ответ сервера при прибытии на точку
 */
class OrderPointArrivalInvalidServerStateEvent(
    @EventParam("order_id") val orderId: String,
    @EventParam("point_id") val pointId: String,
    @EventParam("index") val index: Int
) : Event("order_point_arrival_invalid_server_state")
