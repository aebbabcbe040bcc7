/*
 * Shows an order's addresses on an embedded map as numbered markers, groups nearby markers into
 * clusters, draws the order's route, and opens navigator or address-choice dialogs when markers
 * are tapped. `setOrder` stores the order and redraws every overlay, and it moves the camera only
 * until the first successful fit. Each camera move updates `mapCenter` and `isFar` and then calls
 * `syncMarkers`, which rebuilds markers for the new zoom and redraws only if they differ from
 * `markers`. `setMapPadding` shifts the map and the location button, then either keeps the user's
 * position or refits the order. Every method that dereferences `mapFragment` expects to run
 * between `onViewCreated` and `onDestroyView`.
 */
package com.zenberel.delivery.ui.orders.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.delivery.korea.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.zenberel.delivery.ui.BaseActivity
import com.zenberel.delivery.ui.navigator.ShowOnMapDialog
import com.zenberel.delivery.ui.orders.address_selection.AddressSelectionDialog
import com.zenberel.delivery.ui.orders.address_selection.AddressSelectionItem
import location.LocationProvider
import javax.inject.Inject
import navigator.NavigatorSettings
import navigation2.GeoPointMapper
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.AndroidStringsFactory
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.translations.Translations
import ru.mibetec.base.ui.base.BaseScreenFragment
import ru.mibetec.base.utils.Coordinates
import ru.mibetec.base.utils.GeoUtils
import ru.mibetec.base.utils.fragmentDpToPx
import ru.mibetec.base.utils.fragmentDpToPxInt
import ru.mibetec.map.base.BaseMapWrapperFragment
import ru.mibetec.map.base.ClusterCalculation
import ru.mibetec.map.base.MapMarker
import ru.mibetec.map.base.MarkerImage
import ru.mibetec.map.base.MarkerImageCache
import ru.mibetec.map.base.Polyline
import ru.mibetec.map.base.lazyMapWrapper
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.region.RegionProviderContract

class OrderDetailsMapFragment : BaseScreenFragment() {
    @Inject
    lateinit var appConfig: AppConfigRepository

    @Inject
    lateinit var regionProvider: RegionProviderContract

    @Inject
    lateinit var navigatorProvider: NavigatorSettings

    @Inject
    lateinit var translationsProvider: Translations

    @Inject
    lateinit var country: Country

    /**
     * Assigned in onViewCreated and cleared in onDestroyView; every `mapFragment!!` below depends
     * on being called inside that window.
     */
    private var mapFragment: BaseMapWrapperFragment? = null

    /**
     * Lazy because requireContext only succeeds once the fragment is attached.
     */
    private val stringResources: StringResources by lazy {
        AndroidStringsFactory.create(requireContext(), country, translationsProvider)
    }

    /**
     * One shared view renders the image for every marker style and label.
     */
    private val addressMarkerView: AddressMarkerView by lazy { AddressMarkerView(requireContext()) }

    /**
     * Marker images are keyed by `AddressMarkerView.Data` (style plus label) and drawn through the
     * shared `addressMarkerView`.
     */
    private val markerCache = MarkerImageCache<AddressMarkerView.Data> { data ->
        addressMarkerView.createMarkerImage(data)
    }

    private var order: Order? = null

    // Camera state used to decide whether to follow the order or keep the current map position.
    private var targetPoint: LatLng? = null
    /**
     * Last camera position reported by the camera listener; stays null until the map first moves.
     */
    private var mapCenter: LatLng? = null
    /**
     * Latches true: it is only ever set while false, so nothing shown turns it back off. It can
     * only become true after `mapCenter` is set, and `updateCamera` relies on that when it reads
     * `mapCenter!!`.
     */
    private var isFar = false
    /**
     * Last padding applied, kept so `setMapPadding` can skip calls with unchanged values.
     */
    private var paddingStart = 0
    private var paddingBottom = 0
    /**
     * Markers currently on the map, compared against freshly built ones in `syncMarkers`.
     */
    private var markers: List<MapMarker> = emptyList()

    // Whether the camera still has to be moved to the order
    private var needsInitialZoom = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.order_details_map_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mapFragment = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Prefers the map's own user location and falls back to the provider's last fix; if both
        // are null the tap does nothing.
        requireView().findViewById<AppCompatImageView>(R.id.myLocationButton).setOnClickListener {
            val location = mapFragment?.getUserLatLng()
                ?: LocationProvider.getInstance().getLastLocation()?.let { LatLng(it.latitude, it.longitude) }
            if (location != null) {
                mapFragment!!.moveCameraTo(location.latitude, location.longitude, true)
            }
        }

        mapFragment = lazyMapWrapper(R.id.wrapper).value
        mapFragment!!.onMarkerClickedListener = { marker ->
            when (marker) {
                is SingleAddressMarker -> {
                    showNavigatorSelectionDialog(listOf(marker.address))
                }
                is AddressClusterMarker -> {
                    // Addresses are deduplicated by exact coordinates only to count distinct
                    // points; the dialogs below still receive the full list.
                    val coordinates = mutableSetOf<Coordinates>()
                    val uniqueAddresses = mutableListOf<Address>()
                    marker.addresses.forEach { address ->
                        if (coordinates.add(Coordinates(address.lat, address.lon))) {
                            uniqueAddresses += address
                        }
                    }

                    // If the cluster contains at least two addresses with different coordinates display the selection alert
                    // otherwise just open the navigator application with that address.
                    if (uniqueAddresses.size == 1) {
                        // All addresses share one point here, so the navigator dialog gets the
                        // whole list and shows their order numbers as a subtitle. For example,
                        // three addresses at identical coordinates produce one navigator dialog
                        // labelled with all three numbers.
                        showNavigatorSelectionDialog(marker.addresses)
                    } else {
                        showAddressSelectionDialog(marker.addresses)
                    }
                }
            }
        }

        // Track the map center and refresh the markers whenever the map is moved
        mapFragment!!.onCameraMovedListener = {
            mapCenter = it

            // If we already know the order is far, then do not perform further calculation
            if (!isFar && targetPoint != null && mapCenter != null) {
                // Once the camera centre ends up more than 1000 (in GeoUtils.distance units) from
                // `targetPoint`, later padding changes keep the user's view instead of jumping
                // back to the order. Markers are then re-synced because clustering depends on the
                // current zoom.
                isFar = GeoUtils.distance(
                    targetPoint!!.latitude, targetPoint!!.longitude, mapCenter!!.latitude, mapCenter!!.longitude
                ) > 1000.0
            }

            syncMarkers()
        }
    }

    /**
     * Always clears and redraws all overlays. The camera moves only while `needsInitialZoom` is
     * set, and a null order leaves that flag set, so the first non-null order still gets fitted.
     */
    fun setOrder(order: Order?) {
        this.order = order

        resetMarkers()

        if (needsInitialZoom) {
            moveCameraToOrder()
        }
    }

    /**
     * The map is scrolled by the new absolute padding values, not by the change. The location
     * button stays 16dp above the bottom padding. Nothing happens when both values are unchanged.
     */
    fun setMapPadding(start: Int, bottom: Int) {
        if (paddingStart != start || paddingBottom != bottom) {
            paddingStart = start
            paddingBottom = bottom

            mapFragment!!.scrollMapBy(paddingStart, paddingBottom)
            requireView().findViewById<AppCompatImageView>(R.id.myLocationButton).let {
                (it.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = paddingBottom + fragmentDpToPxInt(16)
                it.requestLayout()
            }

            updateCamera()
        }
    }

    /**
     * When far, re-centres on the stored `mapCenter` without animation; otherwise refits the
     * order.
     */
    private fun updateCamera() {
        if (isFar) {
            mapFragment!!.moveCameraTo(mapCenter!!.latitude, mapCenter!!.longitude, false)
        } else {
            moveCameraToOrder()
        }
    }

    /**
     * Compares position by position, so the same markers in a different order count as changed.
     * Addresses match on id and coordinates only; marker images and styles are not compared.
     */
    private fun areMarkersIdentical(first: List<MapMarker>, second: List<MapMarker>): Boolean {
        if (first.size != second.size) {
            return false
        }

        fun areAddressesEffectivelyEqual(first: Address, second: Address): Boolean {
            return first.id == second.id && first.lat == second.lat && first.lon == second.lon
        }

        first.indices.forEach { i ->
            val firstMarker = first[i]
            val secondMarker = second[i]
            when (firstMarker) {
                is SingleAddressMarker -> {
                    if (secondMarker !is SingleAddressMarker ||
                        !areAddressesEffectivelyEqual(firstMarker.address, secondMarker.address)
                    ) {
                        return false
                    }
                }
                is AddressClusterMarker -> {
                    if (secondMarker !is AddressClusterMarker ||
                        firstMarker.addresses.size != secondMarker.addresses.size
                    ) {
                        return false
                    }

                    firstMarker.addresses.indices.forEach { j ->
                        if (!areAddressesEffectivelyEqual(firstMarker.addresses[j], secondMarker.addresses[j])) {
                            return false
                        }
                    }
                }
            }
        }

        return true
    }

    /**
     * ACTIVE and COMPLETED orders get precise pins; every other type gets the approximate style.
     */
    private fun getStyleForOrder(order: Order): AddressMarkerView.Style {
        return when (order.type) {
            Order.Type.ACTIVE, Order.Type.COMPLETED -> AddressMarkerView.Style.PRECISE
            else -> AddressMarkerView.Style.APROXIMATE
        }
    }

    /**
     * With no addresses the camera centres on the current region; with one it centres on that
     * address. Both cases use zoom 12 without animation. With two or more, `drawPath` fits all
     * points with 32dp padding, and `targetPoint` becomes the bounds centre: for example, (10,20)
     * and (12,24) give (11,22).
     */
    private fun moveCameraToOrder() {
        val order = order ?: return

        if (order.addresses.size < 2) {
            val center = if (order.addresses.isEmpty()) {
                regionProvider.getCurrentRegion().let { LatLng(it.lat, it.lon) }
            } else {
                LatLng(order.addresses[0].lat, order.addresses[0].lon)
            }
            targetPoint = center
            mapFragment!!.animateCamera(center.latitude, center.longitude, 12f, animate = false)
        } else {
            val boundsBuilder = LatLngBounds.Builder()
            for (address in order.addresses) {
                boundsBuilder.include(LatLng(address.lat, address.lon))
            }
            targetPoint = boundsBuilder.build().center

            mapFragment!!.drawPath(
                order.addresses.map { LatLng(it.lat, it.lon) },
                fragmentDpToPxInt(32),
                animate = false
            )
        }

        needsInitialZoom = false
    }

    private fun buildAddressMarkers(addresses: List<Address>, style: AddressMarkerView.Style): List<MapMarker> {
        // The value from getMetersPerPixel is passed to clustering as the scale for deciding which
        // markers overlap.
        val pixelsPerMeter = mapFragment!!.getMetersPerPixel()

        // Map all addresses to single address markers with their own marker image
        val singleAddressMarkers = addresses.mapIndexed { index, address ->
            val markerImage = markerCache.getMarkerImage(AddressMarkerView.Data(style, (index + 1).toString()))
            SingleAddressMarker(markerImage, address)
        }

        // Group nearby markers; a group with one entry stays a single marker
        val clusteredMarkers: List<List<MapMarker>> = ClusterCalculation
            .clusterMarkersOrDefault(singleAddressMarkers, pixelsPerMeter)

        // Map all entries to either a single marker or a cluster
        return clusteredMarkers.map { cluster ->
            if (cluster.size == 1) {
                cluster[0]
            } else {
                val markerImage = markerCache.getMarkerImage(AddressMarkerView.Data(style, "\u2026"))
                // Every input to clustering is a SingleAddressMarker, so this cast holds and the
                // cluster keeps the addresses in cluster order.
                AddressClusterMarker(markerImage, cluster.map { (it as SingleAddressMarker).address })
            }
        }
    }

    /**
     * Draws `order.route`, not the address list, as a 3dp olive line. Orders with fewer than two
     * addresses get no line, even if a route is present.
     */
    private fun drawRoute(order: Order) {
        val number = order.addresses.size
        if (number < 2) {
            return
        }
        mapFragment!!.drawPolyline(
            Polyline(
                order.route.map { LatLng(it.lat, it.lon) },
                fragmentDpToPx(3f),
                ContextCompat.getColor(requireContext(), R.color.olive_drab)
            )
        )
    }

    private fun showAddressSelectionDialog(addresses: List<Address>) {
        AddressSelectionDialog.show(
            requireContext(),
            stringResources.getString(R.string.multiple_pin_address_selection_title),
            addresses.map { AddressSelectionItem(it.sequence + 1, it.name, it) }
        ) { selectedAddress ->
            // When the address is selected, display the navigator selection dialog
            showNavigatorSelectionDialog(listOf(selectedAddress))
        }
    }
    private fun showNavigatorSelectionDialog(addresses: List<Address>) {
        // A subtitle is shown only when more than one address is passed.
        val subtitle = if (addresses.size == 1) {
            null
        } else {
            // Display the order numbers of the given addresses.
            val indicies = addresses.map { address -> order!!.addresses.indexOf(address) + 1 }
            stringResources.formatString(
                R.string.multiple_pin_navigator_selection_subtitle, mapOf("indicies" to indicies.joinToString())
            )
        }

        // Show the application selection
        ShowOnMapDialog.showMapActionDialog(
            activity as BaseActivity,
            subtitle,
            navigatorProvider,
            regionProvider,
            GeoPointMapper.toPoint(addresses.first())
        )
    }

    /**
     * Runs on every camera move and touches the map only when rebuilt markers differ, so zooming
     * without any cluster change causes no redraw.
     */
    private fun syncMarkers() {
        val order = order ?: return

        val markers = buildAddressMarkers(order.addresses, getStyleForOrder(order))
        if (!areMarkersIdentical(this.markers, markers)) {
            // If the markers changed, redraw the route and all markers on the map
            mapFragment!!.clearOverlays()
            drawRoute(order)
            this.markers = markers
            this.markers.forEach { mapFragment!!.addMarker(it) }
        }
    }

    /**
     * Unlike syncMarkers, this always redraws, so a new order with identical markers still
     * refreshes the route and pin style.
     */
    private fun resetMarkers() {
        val order = this.order ?: return

        mapFragment!!.clearOverlays()
        drawRoute(order)
        this.markers = buildAddressMarkers(order.addresses, getStyleForOrder(order))
        this.markers.forEach { mapFragment!!.addMarker(it) }
    }

    /**
     * Placed exactly at its address.
     */
    private class SingleAddressMarker(markerImage: MarkerImage, val address: Address) :
        MapMarker(markerImage, address.lat, address.lon)

    /**
     * Placed at the mean of its addresses' coordinates, e.g. (10,20) and (12,22) give (11,21). It
     * is only built from clusters of two or more, so the division never uses zero.
     */
    private class AddressClusterMarker(markerImage: MarkerImage, val addresses: List<Address>) :
        MapMarker(markerImage, addresses.sumOf { it.lat } / addresses.size, addresses.sumOf { it.lon } / addresses.size)
}
