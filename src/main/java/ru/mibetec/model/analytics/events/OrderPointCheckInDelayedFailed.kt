package ru.mibetec.model.analytics.events

import ru.mibetec.base.model.network.Consts
import ru.mibetec.model.analytics.EventParam

/**
 * Ошибка отложенной отметки о прибытии на точку
 */
class OrderPointCheckInDelayedFailed(
    @EventParam("order_id")
    val orderId: String,

    @EventParam("point_id")
    val pointId: String,

    @EventParam("index")
    val index: Int,

    @EventParam("error")
    val error: Consts.Errors
) : Event("order_point_check_in_delayed_failed")
