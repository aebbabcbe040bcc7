package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Нажатие на кнопку "выезжаю" в деталях заявки
 */
class OrderPointDepartureButtonTap(
    @EventParam("order_id")
    val orderId: String
) : Event("order_point_departure_button_tap")
