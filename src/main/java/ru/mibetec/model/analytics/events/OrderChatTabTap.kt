package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Переход на вкладку чат в деталях заявки
 */
class OrderChatTabTap(
    @EventParam("order_id")
    val orderId: String,

    @EventParam("status")
    val type: OrderEvents.OrderType
) : Event("order_chat_tab_tap")
