/*
 * Describes what a map selection points to: a single order list item, or nothing.
 */
package com.zenberel.delivery.ui.orders.available.map

import ru.mibetec.model.shared.order_list.OrderListItem

sealed class MapPath {
    data class OrderListItemPath(val item: OrderListItem) : MapPath()
    object EmptyMapPath : MapPath()
}
