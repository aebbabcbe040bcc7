/*
 * Returns the order held by a network resource snapshot; a snapshot without data throws
 * NullPointerException.
 */
package ru.mibetec.model.order

import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.order.local.Order

internal object UpdateOrderIfNeededMapper : (NetworkResource.Snapshot<Order>) -> Order {
    override fun invoke(snapshot: NetworkResource.Snapshot<Order>): Order {
        return snapshot.data!!
    }
}
