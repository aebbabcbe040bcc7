/*
 * Immutable holder of map items, an updating flag and a refresh id; it is not a data class, so
 * equality is by reference.
 */
package com.zenberel.delivery.ui.orders.available.map

import ru.mibetec.model.order_list.local.RefreshId
import ru.mibetec.model.shared.order_list.OrderListItem

class OrdersMapState(
    val items: List<OrderListItem> = emptyList(),
    val updating: Boolean = false,
    val refreshId: RefreshId? = null
)
