package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam
import ru.mibetec.model.analytics.events.OrderEvents.OrderType

/**
 * Нажатие на вкладку client store
 */
class OrderClientStoreTabTapEvent(
    @EventParam("order_id") val orderId: String,
    @EventParam("status") val type: OrderType
) : Event("order_client_store_tab_tap")
