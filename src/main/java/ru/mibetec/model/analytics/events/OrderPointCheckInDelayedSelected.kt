package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Выбрана отложенная отметка о прибытии на точку
 */
class OrderPointCheckInDelayedSelected(
    @EventParam("order_id")
    val orderId: String,

    @EventParam("point_id")
    val pointId: String,

    @EventParam("index")
    val index: Int
) : Event("order_point_check_in_delayed_selected")
