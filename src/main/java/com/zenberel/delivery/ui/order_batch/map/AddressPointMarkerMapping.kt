/*
 * Converts presenter-side marker data into the two forms the map needs: the marker's look and
 * label, and a point handed to the navigator dialog.
 */
package com.zenberel.delivery.ui.order_batch.map

import com.zenberel.delivery.model.navigator.local.DirectionPoint
import com.zenberel.delivery.ui.orders.maps.AddressMarkerView

fun AddressPointMarkerData.toAddressMarkerData(): AddressMarkerView.Data {
    return AddressMarkerView.Data(
        style = when (style) {
            AddressPointMarkerData.Style.PRECISE -> AddressMarkerView.Style.PRECISE
            AddressPointMarkerData.Style.APROXIMATE -> AddressMarkerView.Style.APROXIMATE
        },
        text = (addressIndex + 1).toString()
    )
}

/**
 * The view's showNavigatorDialog takes a GeoPoint2, and the presenter passes this result to it, so
 * DirectionPoint must be assignable to that type.
 */
fun AddressPointMarkerData.toDirectionPoint(): DirectionPoint {
    return DirectionPoint(address, latitude, longitude)
}
