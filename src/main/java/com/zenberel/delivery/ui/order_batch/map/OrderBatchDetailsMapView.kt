/*
 * Operations the batch map presenter calls on its screen: camera moves and fits, marker display,
 * and the navigator and address selection dialogs.
 */
package com.zenberel.delivery.ui.order_batch.map

import com.google.android.gms.maps.model.LatLng
import com.zenberel.delivery.ui.orders.address_selection.AddressSelectionItem
import navigation2.GeoPoint as GeoPoint2

interface OrderBatchDetailsMapView {

    fun moveCamera(latitude: Double, longitude: Double, animated: Boolean)

    fun fitMap(points: List<LatLng>, animated: Boolean)

    /**
     * The presenter passes null for single-marker navigation and a formatted subtitle when several
     * markers share one location.
     */
    fun showNavigatorDialog(title: String?, point: GeoPoint2)

    fun showAddressSelectionDialog(title: String, items: List<AddressSelectionItem<AddressPointMarkerData>>)

    fun showAddressMarkers(markers: List<AddressPointMarkerData>)
}
