/*
 * Creates the GeofenceProvider behind the GeofenceManager interface for a given repository.
 */
package com.zenberel.delivery.location.geofence

import ru.mibetec.model.order_list.OrderListItemsRepository

class GeofenceProviderFactory {
    fun create(orderListItemsProvider: OrderListItemsRepository): GeofenceManager = GeofenceProvider(orderListItemsProvider)
}
