package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Нажатие на кнопку закрытия точки заявки
 */
class OrderPointCloseButtonTap(
    @EventParam("order_id")
    val orderId: String,

    @EventParam("point_id")
    val pointId: String,

    @EventParam("index")
    val index: Int
) : Event("order_point_close_button_tap")
