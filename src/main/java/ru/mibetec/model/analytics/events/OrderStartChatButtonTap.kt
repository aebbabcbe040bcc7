package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Нажатие на кнопку начала чата в деталях заявки
 */
class OrderStartChatButtonTap(
    @EventParam("order_id")
    val orderId: String,

    @EventParam("status")
    val type: OrderEvents.OrderType
) : Event("order_start_chat_button_tap")
