package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Нажатие на вкладку «Транзакции» в деталях заявки
 */
class OrderTransactionsTabTap(
    @EventParam("order_id")
    val orderId: String,

    @EventParam("status")
    val type: OrderEvents.OrderType
) : Event("order_transactions_tab_tap")
