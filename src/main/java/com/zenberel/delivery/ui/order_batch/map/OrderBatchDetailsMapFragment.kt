/*
 * Shows an order batch's address points on a map, grouping points that lie close together at the
 * current zoom, and lets the user open a navigator for one point or pick an address from a group.
 * The presenter pushes marker data through showAddressMarkers. The fragment keeps that list and
 * rebuilds markers from it on every camera move, but redraws only when the grouped result differs
 * from what is on screen. Marker images come from a cache keyed by AddressMarkerView.Data and are
 * drawn by one lazily created AddressMarkerView. Padding changes from the host shift the map, move
 * the locate button and ask the presenter to recenter.
 */
package com.zenberel.delivery.ui.order_batch.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.delivery.korea.R
import com.google.android.gms.maps.model.LatLng
import com.zenberel.delivery.ui.BaseActivity
import com.zenberel.delivery.ui.navigator.ShowOnMapDialog
import com.zenberel.delivery.ui.orders.address_selection.AddressSelectionDialog
import com.zenberel.delivery.ui.orders.address_selection.AddressSelectionItem
import com.zenberel.delivery.ui.orders.maps.AddressMarkerView
import navigation2.GeoPoint as GeoPoint2
import javax.inject.Inject
import location.LocationProvider
import navigator.NavigatorSettings as NavigatorProviderContract
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.base.utils.fragmentDpToPxInt
import ru.mibetec.map.base.BaseMapWrapperFragment
import ru.mibetec.map.base.ClusterCalculation
import ru.mibetec.map.base.MapMarker
import ru.mibetec.map.base.MarkerImage
import ru.mibetec.map.base.MarkerImageCache
import ru.mibetec.map.base.lazyMapWrapper
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.region.RegionProviderContract

class OrderBatchDetailsMapFragment :
    BaseMvpScreenFragment<OrderBatchDetailsMapView, OrderBatchDetailsMapPresenter>(),
    OrderBatchDetailsMapView {

    /**
     * Read on first access; the !! throws if the fragment was created without the batch id
     * argument, so create it through newInstance.
     */
    private val orderBatchIdLazy: Lazy<Long> = lazy { arguments?.getLong(KEY_ORDER_BATCH_ID)!! }

    val orderBatchId: Long by orderBatchIdLazy

    @Inject
    lateinit var appConfig: AppConfigRepository

    @Inject
    lateinit var regionProviderContract: RegionProviderContract

    @Inject
    lateinit var navigatorProviderContract: NavigatorProviderContract

    private val mapFragmentLazy = lazyMapWrapper(R.id.mapFragment)
    /**
     * Builds marker images from AddressMarkerView.Data using the single shared addressMarkerView.
     */
    private val markerCache: MarkerImageCache<AddressMarkerView.Data> = MarkerImageCache { data ->
        addressMarkerView.createMarkerImage(data)
    }
    /**
     * Last list pushed by the presenter, kept so camera moves can regroup markers without asking
     * the presenter again.
     */
    private var markerDataList: List<AddressPointMarkerData> = emptyList()
    /**
     * Markers now on the map; each rebuild is compared against these to skip redundant redraws.
     */
    private var currentMarkers: List<MapMarker> = emptyList()

    // Extra padding (pixels) applied to the top and bottom of the map.
    private var mapTopPadding: Int = 0
    private var mapBottomPadding: Int = 0

    /**
     * Lazy because creating the view needs a context, which exists only once the fragment is
     * attached.
     */
    private val addressMarkerViewLazy = lazy {
        AddressMarkerView(requireContext())
    }

    private val mapFragment: BaseMapWrapperFragment by mapFragmentLazy
    private val addressMarkerView: AddressMarkerView by addressMarkerViewLazy

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.order_batch_details_map_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The locate button must exist in the layout; the !! fails at once if it is missing.
        this.view?.findViewById<AppCompatImageView>(R.id.locateButton)!!.setOnClickListener {
            onLocateClick(it)
        }

        // A single point opens the navigator for its address, while a group opens a dialog listing
        // the addresses it contains.
        mapFragment.onMarkerClickedListener = { marker ->
            if (marker is PointMarker) {
                presenter.openNavigatorForPoint(marker.data)
            } else if (marker is ClusterMarker) {
                presenter.showAddressSelection(marker.data)
            }
        }

        // The presenter hears of the move first; then markers are regrouped, because the
        // meters-per-pixel scale used for grouping may have changed.
        mapFragment.onCameraMovedListener = {
            presenter.onCameraPositionChanged(it)
            updateMarkers()
        }
    }

    /**
     * Applies the map padding and keeps the locate button above the bottom padding.
     */
    fun setMapPadding(top: Int, bottom: Int) {
        // Equal values return early so a repeated call, e.g. (0, 200) twice, does not scroll the
        // map or recenter again.
        if (mapTopPadding == top && mapBottomPadding == bottom) return
        mapTopPadding = top
        mapBottomPadding = bottom
        mapFragment.scrollMapBy(top, bottom)
        (view?.findViewById<AppCompatImageView>(R.id.locateButton)!!.layoutParams as ConstraintLayout.LayoutParams)
            .bottomMargin = bottom + fragmentDpToPxInt(16)
        // The new margin keeps the button 16 dp above the bottom padding, e.g. bottom 300 px at
        // density 2 gives 332 px; requestLayout makes the changed params take effect.
        view?.findViewById<AppCompatImageView>(R.id.locateButton)!!.requestLayout()
        // Asks the presenter to recenter now that the padding is different.
        presenter.onRecenterClicked()
    }

    private fun onLocateClick(view: View) {
        // Prefers the map's own user location and falls back to LocationProvider's last location;
        // if both are null, the click does nothing.
        val location = mapFragment.getUserLatLng()
            ?: LocationProvider.getInstance().getLastLocation()?.let { LatLng(it.latitude, it.longitude) }

        location?.let {
            mapFragment.moveCameraTo(it.latitude, it.longitude, true)
        }
    }

    /**
     * Replaces everything on the map: clears overlays, stores the list for later regrouping and
     * draws markers built for the current zoom.
     */
    override fun showAddressMarkers(markerDataList: List<AddressPointMarkerData>) {
        mapFragment.clearOverlays()
        this.markerDataList = markerDataList
        currentMarkers = buildMarkers(markerDataList = markerDataList)
        currentMarkers.forEach { mapFragment.addMarker(it) }
    }

    override fun moveCamera(latitude: Double, longitude: Double, animated: Boolean) {
        mapFragment.moveCameraTo(latitude, longitude, animated)
    }

    override fun fitMap(points: List<LatLng>, animated: Boolean) {
        mapFragment.drawPath(points, fragmentDpToPxInt(32), animated)
    }

    override fun showNavigatorDialog(title: String?, point: GeoPoint2) {
        // This cast throws if the host activity is not a BaseActivity.
        val activity = requireActivity() as BaseActivity
        ShowOnMapDialog.showMapActionDialog(
            activity,
            title,
            navigatorProviderContract,
            regionProviderContract,
            point,
        )
    }

    override fun showAddressSelectionDialog(title: String, addressItems: List<AddressSelectionItem<AddressPointMarkerData>>) {
        val context = requireContext()
        // The chosen item goes to the presenter, which opens the navigator for it.
        AddressSelectionDialog.show(context, title, addressItems) {
            presenter.openNavigatorForMarker(it)
        }
    }

    /**
     * Reclusters markers and redraws them only when the result differs.
     * Runs on each camera move.
     */
    private fun updateMarkers() {
        val newMarkers = buildMarkers(markerDataList)
        if (!markersIdentical(currentMarkers, newMarkers)) {
            mapFragment.clearOverlays()
            currentMarkers = newMarkers
            currentMarkers.forEach { mapFragment.addMarker(it) }
        }
    }

    private fun markersIdentical(oldMarkers: List<MapMarker>, newMarkers: List<MapMarker>): Boolean {
        // Markers are compared position by position, so the same markers in a different order
        // count as changed and force a redraw.
        if (oldMarkers.size != newMarkers.size) return false

        // Compares only index and coordinates, so a change in address text or style alone does not
        // trigger a redraw.
        fun areAddressesEffectivelyEqual(address1: AddressPointMarkerData, address2: AddressPointMarkerData): Boolean {
            return address1.addressIndex == address2.addressIndex &&
                address1.latitude == address2.latitude &&
                address1.longitude == address2.longitude
        }

        oldMarkers.indices.forEach { i ->
            val oldMarker = oldMarkers[i]
            val newMarker = newMarkers[i]
            // At any position, a point where there was a group, or a group where there was a
            // point, means the grouping changed.
            when (oldMarker) {
                is PointMarker -> {
                    if (newMarker !is PointMarker ||
                        !areAddressesEffectivelyEqual(oldMarker.data, newMarker.data)
                    ) return false
                }
                is ClusterMarker -> {
                    if (newMarker !is ClusterMarker) return false
                    // Groups must hold the same points in the same order to count as unchanged.
                    if (oldMarker.data.size != newMarker.data.size) return false
                    oldMarker.data.indices.forEach { i ->
                        if (!areAddressesEffectivelyEqual(
                            oldMarker.data[i],
                            newMarker.data[i]
                        )
                        ) return false
                    }
                }
            }
        }

        return true
    }

    /**
     * Wraps each point in a PointMarker with a cached image, and groups them with
     * ClusterCalculation at the map's current meters-per-pixel. A one-member group becomes its own
     * PointMarker again, and a larger group becomes a ClusterMarker.
     */
    private fun buildMarkers(markerDataList: List<AddressPointMarkerData>): List<MapMarker> {
        // The local copy resolves the lazy delegate once for the whole method.
        val mapFragment = mapFragment
        val data = markerDataList.map { point ->
            val markerImage = markerCache.getMarkerImage(point.toAddressMarkerData())
            PointMarker(markerImage, point)
        }

        val clusters = ClusterCalculation.clusterMarkersOrDefault(
            markers = data,
            metersPerDp = mapFragment.getMetersPerPixel(),
        )
        return clusters.map { markersCluster ->
            when (markersCluster.size) {
                // A one-member group is returned as the PointMarker itself, keeping its own image.
                1 -> markersCluster.first()
                else -> {
                    val dots = "…"
                    // The group icon takes the style derived from the group's last point and an
                    // ellipsis instead of a label. The casts assume the groups hold the
                    // PointMarkers passed in.
                    val clusterData = AddressMarkerView.Data(
                        (markersCluster.last() as PointMarker).data.toAddressMarkerData().style,
                        dots
                    )
                    val markerImage = markerCache.getMarkerImage(clusterData)
                    ClusterMarker(markerImage, markersCluster.map { (it as PointMarker).data })
                }
            }
        }
    }

    /**
     * Marker for one address, placed at that address's exact coordinates.
     */
    private class PointMarker(
        markerImage: MarkerImage,
        val data: AddressPointMarkerData,
    ) : MapMarker(markerImage, data.latitude, data.longitude)

    /**
     * Placed at the mean of its points' coordinates, e.g. latitudes 55.0 and 55.2 put it at 55.1.
     */
    private class ClusterMarker(
        markerImage: MarkerImage,
        val data: List<AddressPointMarkerData>,
    ) : MapMarker(
        markerImage,
        lat = data.sumOf { it.latitude } / data.size,
        lon = data.sumOf { it.longitude } / data.size
    )

    companion object {

        // Stores the id under KEY_ORDER_BATCH_ID, which orderBatchIdLazy reads back on first
        // access.
        fun newInstance(orderBatchId: Long) = OrderBatchDetailsMapFragment().apply {
            arguments = Bundle().apply {
                putSerializable(KEY_ORDER_BATCH_ID, orderBatchId)
            }
        }

        private const val KEY_ORDER_BATCH_ID = "order_batch_id"
    }
}
