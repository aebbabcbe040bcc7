/*
 * Drives the order batch map screen. On attach it subscribes to updates of one batch, turns each
 * emitted batch into numbered markers and, for the first non-null batch only, fits the camera to
 * all address points. Each fit stores the bounds center, and camera-move callbacks compare against
 * it to decide whether the camera has drifted far. The recenter action then either jumps back to
 * that center or fits the bounds again. Marker taps and grouped-pin taps end in a navigator or
 * address selection dialog.
 */
package com.zenberel.delivery.ui.order_batch.map

import com.delivery.korea.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.zenberel.delivery.ui.orders.address_selection.AddressSelectionItem
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.Coordinates
import ru.mibetec.base.utils.GeoUtils
import ru.mibetec.model.order_batch.OrderBatchRepository
import ru.mibetec.model.order_batch.local.OrderBatch
import app.base.Schedulers

class OrderBatchDetailsMapPresenter(
    private val orderBatchId: Long,
    private val orderBatchProvider: OrderBatchRepository,
    private val strings: StringResources
) : BasePresenter<OrderBatchDetailsMapView>() {

    /**
     * Holds the latest batch from the stream, which may be null, and onRecenterClicked does
     * nothing while it is null.
     */
    private var orderBatch: OrderBatch? = null
    /**
     * Only fitMapToAddressPoints sets this, and while it is null, camera movements never mark the
     * camera as far.
     */
    private var boundsCenter: LatLng? = null
    private var currentCameraPosition: LatLng? = null
    private var isCameraFarFromBounds = false
    /**
     * This is cleared on the first non-null batch, so later updates refresh the markers without
     * moving a camera the user may have panned; being a presenter field, it also keeps a
     * reattached view from fitting again.
     */
    private var shouldFitBounds = true

    override fun onViewAttached(view: OrderBatchDetailsMapView) {
        super.onViewAttached(view)
        subscribeToOrderBatchDetails()
    }

    private fun subscribeToOrderBatchDetails() {
        // Results are delivered on the main scheduler, so the fields above are read and written on
        // one thread.
        orderBatchProvider.observeBatchUpdates(orderBatchId)
            .observeOn(Schedulers.mainScheduler)
            .subscribe {
                // An emission with null data leaves the old markers shown but clears orderBatch,
                // which turns recenter into a no-op.
                val batch = it.data
                orderBatch = batch
                if (batch != null) {
                    showAddressMarkers(batch)
                    if (shouldFitBounds) {
                        shouldFitBounds = false
                        fitMapToAddressPoints(batch, false)
                    }
                }
            }
            .disposeAfterDetach()
    }

    private fun showAddressMarkers(orderBatch: OrderBatch) {
        // Every marker of the batch gets the same style, precise only while the batch is ACTIVE.
        val style = when (orderBatch.status) {
            OrderBatch.Status.ACTIVE -> AddressPointMarkerData.Style.PRECISE
            else -> AddressPointMarkerData.Style.APROXIMATE
        }

        // addressIndex is the position in addressPoints, which toAddressMarkerData shows as index
        // plus one, so index 0 appears as "1".
        val markers = orderBatch.addressPoints.mapIndexed { index, address ->
            AddressPointMarkerData(
                addressIndex = index,
                style = style,
                address = address.address,
                latitude = address.latitude,
                longitude = address.longitude
            )
        }

        view!!.showAddressMarkers(markers)
    }

    private fun fitMapToAddressPoints(orderBatch: OrderBatch, animated: Boolean) {
        val points = orderBatch.addressPoints.map { LatLng(it.latitude, it.longitude) }
        val boundsBuilder = LatLngBounds.Builder().apply { points.forEach { include(it) } }
        // The center is recomputed on every fit, including fits from recenter, and becomes the
        // reference point for onCameraPositionChanged.
        boundsCenter = boundsBuilder.build().center
        view!!.fitMap(points, animated)
    }

    /**
     * Both navigator methods open the dialog with a null title for the given point.
     */
    fun openNavigatorForMarker(addressPointMarkerData: AddressPointMarkerData) {
        view!!.showNavigatorDialog(null, addressPointMarkerData.toDirectionPoint())
    }

    fun openNavigatorForPoint(addressPointMarkerData: AddressPointMarkerData) {
        view!!.showNavigatorDialog(null, addressPointMarkerData.toDirectionPoint())
    }

    fun showAddressSelection(data: List<AddressPointMarkerData>) {
        val uniqueData = data.distinctBy { Coordinates(it.latitude, it.longitude) }
        // If all points share one location, open the navigator for it right away;
        // otherwise let the user pick the point to navigate to.
        if (uniqueData.size == 1) {
            // This lists every entry of data, not just uniqueData; for example, indices 0 and 2 at
            // one spot give "1, 3".
            val markerIndices = data.map { it.addressIndex + 1 }.joinToString()
            val message = strings.getFormattedString(
                R.string.multiple_pin_navigator_selection_subtitle,
                mapOf("indicies" to markerIndices)
            )
            view!!.showNavigatorDialog(message, data.first().toDirectionPoint())
        } else {
            val dialogTitle = strings.getString(R.string.multiple_pin_address_selection_title)
            // Items come from the full data list, so points at equal coordinates each get an
            // entry, numbered as on the markers and carrying their marker data.
            val items = data.map {
                AddressSelectionItem(it.addressIndex + 1, it.address, it)
            }
            view!!.showAddressSelectionDialog(dialogTitle, items)
        }
    }

    fun onCameraPositionChanged(newCameraPosition: LatLng) {
        // Recorded even after the flag is set.
        currentCameraPosition = newCameraPosition
        if (isCameraFarFromBounds) {
            // Once the camera is far from the bounds, the flag stays set until recentering.
            return
        }
        val center = boundsCenter
        if (center != null) {
            // Calculate the distance between the bounds center and the current camera position.
            val distance = GeoUtils.distance(
                center.latitude, center.longitude,
                newCameraPosition.latitude, newCameraPosition.longitude
            )

            // The value is compared against 1000 as GeoUtils.distance returns it; the flag then
            // latches true and only onRecenterClicked resets it.
            if (distance > 1000.0) {
                isCameraFarFromBounds = true
            }
        }
    }

    fun onRecenterClicked() {
        val orderBatch = orderBatch ?: return
        if (isCameraFarFromBounds) {
            // Move the camera to the bounds center if it is far from the bounds.
            isCameraFarFromBounds = false
            // The value is non-null here because the flag can only be set after
            // onCameraPositionChanged found boundsCenter non-null.
            val currentPosition = boundsCenter!!
            view!!.moveCamera(
                currentPosition.latitude,
                currentPosition.longitude,
                animated = false
            )
        } else {
            // Move the camera to the bounds if it is close to the bounds.
            fitMapToAddressPoints(orderBatch, false)
        }
    }
}
