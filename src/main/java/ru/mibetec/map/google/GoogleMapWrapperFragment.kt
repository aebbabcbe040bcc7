/*
 * Adapts a Google Maps SupportMapFragment to the BaseMapWrapperFragment contract: it draws
 * markers, polylines, polygons and a user marker, and it moves the camera. The GoogleMap arrives
 * asynchronously from getMapAsync, so most drawing and camera calls go through runWhenMapReady.
 * Calls made before the map arrives are queued in pendingActions, and initMap replays them in
 * order. Each MapMarker and Polyline is paired with the Google object it created, so removeMarker
 * and clearOverlays can later remove exactly those objects. onDestroyView drops the map and resets
 * the ready flag, so calls made after that queue again.
 */
package ru.mibetec.map.google

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.delivery.korea.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import java.util.LinkedList
import ru.mibetec.base.utils.Coordinates
import ru.mibetec.base.utils.getBitmap
import ru.mibetec.map.base.BaseMapWrapperFragment
import ru.mibetec.map.base.ColoredPolygon
import ru.mibetec.map.base.MapMarker
import ru.mibetec.map.base.Polyline

class GoogleMapWrapperFragment : BaseMapWrapperFragment() {

    private var map: GoogleMap? = null
    private var mapReady: Boolean = false

    private var markers = listOf<Pair<MapMarker, Marker>>()
    private var userMarker: Marker? = null
    /**
     * Centered anchor with a very small z-index; showUserMarker mutates this same options object,
     * and it is used only when the marker has to be created.
     */
    private var userMarkerOptions: MarkerOptions = MarkerOptions().anchor(.5f, .5f).zIndex(Float.MIN_VALUE)
    private var polylines = mapOf<Polyline, com.google.android.gms.maps.model.Polyline>()
    private var polygons = listOf<Polygon>()

    private val markerClickListener = GoogleMap.OnMarkerClickListener { marker -> onMarkerClick(marker) }

    private val cameraIdleListener = GoogleMap.OnCameraIdleListener { notifyCameraIdle() }

    private val cameraMoveListener = GoogleMap.OnCameraMoveListener { notifyCameraMoved() }

    /**
     * FIFO queue of work deferred until initMap; actions run in the order they were added.
     */
    private val pendingActions = LinkedList<(GoogleMap) -> Unit>()

    var viewCache2 = mutableMapOf<Int, View>();

    /**
     * Built once on first use, so the user marker bitmap is decoded at most once per fragment
     * instance.
     */
    private val descriptor by lazy {
        val userMarkerBitmap = getBitmap(R.drawable.user_marker)
        BitmapDescriptorFactory.fromBitmap(userMarkerBitmap)
    }

    /**
     * Runs the action immediately when the map is ready, otherwise stores it for initMap to run
     * with the map later.
     */
    private fun runWhenMapReady(action: (GoogleMap) -> Unit) {
        if (isMapReady()) {
            action(map!!)
        } else {
            pendingActions.add(action)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_google_map, container, false)
    }

    override fun clearViewCache() {

        viewCache2.clear()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing map and mapReady makes later calls queue instead of touching a map that belongs
        // to a destroyed view; nulling userMarker makes the next showUserMarker create a fresh
        // marker.
        map = null
        mapReady = false
        userMarker = null

        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // initMap is the only place that sets map and mapReady, and it drains the pending queue.
        mapFragment.getMapAsync { googleMap -> initMap(googleMap) }
    }

    override fun drawPolygons(polygons: List<ColoredPolygon>) {
        runWhenMapReady{ googleMap ->
            polygons
                .asSequence()
                .filter { it.points.isNotEmpty() }
                .map { toPolygonOptions(it) }
                .forEach {
                    // The explicit this is needed because the parameter shadows the field; each
                    // added Google polygon is appended so clearOverlays can remove it.
                    this.polygons = this.polygons + googleMap.addPolygon(it)
                }
        }
    }

    override fun drawPolyline(polyline: Polyline) {
        runWhenMapReady{ googleMap ->

            val polylineOptions = PolylineOptions()
                .addAll(polyline.points)
                .width(polyline.widthPixels)
                .color(polyline.color)
                .zIndex(Float.MAX_VALUE)

            val googlePolyline = googleMap.addPolyline(polylineOptions)

            // The source Polyline is the key, so drawing an equal Polyline again replaces the
            // entry, and only the latest Google polyline stays tracked.
            polylines = polylines + (polyline to googlePolyline)
        }
    }

    override fun drawPath(points: List<LatLng>, padding: Int, animate: Boolean) {

        // Animation is decided at call time, so a request queued before the map is ready jumps the
        // camera when replayed instead of animating.
        val animateCamera = if (!isMapReady()) false else animate
        runWhenMapReady{ googleMap ->

            // fall back to the screen size while the view has no size yet
            val actualWidth = view?.width ?: 0
            val actualHeight = view?.height ?: 0
            // For example, a view still reporting 0x0 on a 1080x2340 screen fits the bounds into
            // 1080x2340 instead of a zero-sized area.
            val (width, height) = if (actualWidth == 0 || actualHeight == 0) {
                resources.displayMetrics.widthPixels to resources.displayMetrics.heightPixels
            } else {
                actualWidth to actualHeight
            }

            val builder = LatLngBounds.Builder()
            points.forEach { builder.include(it) }

            // Fits every point inside a rectangle of width by height pixels, keeping padding
            // pixels free on each edge.
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), width, height, padding)

            if (animateCamera) {
                googleMap.animateCamera(cameraUpdate)
            } else {
                googleMap.moveCamera(cameraUpdate)
            }
        }
    }

    override fun screenToGeo(x: Int, y: Int): Coordinates {
        // Not queued; throws if called before the map is ready or after the view is destroyed.
        val latLng = map!!.projection.fromScreenLocation(Point(x, y))
        return Coordinates(latLng.latitude, latLng.longitude)
    }

    override fun animateCamera(lat: Double, lon: Double, zoom: Float, animate: Boolean) {
        val animateCamera = if (isMapReady()) animate else false
        runWhenMapReady{ googleMap ->
            if (animateCamera) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lon), zoom))
            } else {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lon), zoom))
            }
        }
    }

    override fun moveCameraTo(lat: Double, lon: Double, animate: Boolean) {
        val animateCamera = if (isMapReady()) animate else false
        runWhenMapReady{ googleMap ->
            if (animateCamera) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLng(LatLng(lat, lon)))
            } else {
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(LatLng(lat, lon)))
            }
        }
    }

    override fun scrollMapBy(topPadding: Int, bottomPadding: Int) {
        runWhenMapReady{ googleMap ->
            googleMap.setPadding(0, topPadding, 0, bottomPadding)
        }
    }

    override fun zoomIn() {
        // Not queued, so this throws before the map is ready.
        map!!.animateCamera(CameraUpdateFactory.zoomIn())
    }

    override fun zoomOut() {
        map!!.animateCamera(CameraUpdateFactory.zoomOut())
    }

    /**
     * Throws until the map is ready.
     */
    override fun getCameraPosition(): LatLng = map!!.cameraPosition.target

    /**
     * Unlike getCameraPosition, this returns null instead of throwing when there is no map.
     */
    override fun getCameraBearing(): Float? = map?.cameraPosition?.bearing

    override fun clearOverlays() {

        runWhenMapReady{ googleMap ->
            val markersTmp = markers
            markers = emptyList()
            markersTmp.forEach { it.second.remove() }

            val polylinesTmp = polylines
            polylines = emptyMap()
            polylinesTmp.entries.forEach { it.value.remove() }

            val polygonsTmp = polygons
            polygons = emptyList()
            polygonsTmp.forEach { it.remove() }
        }
    }

    override fun addMarker(marker: MapMarker) {

        runWhenMapReady{ googleMap ->
            val image = marker.image

            val markerOptions = MarkerOptions()
                .icon(image.bitmapDescriptor)
                .anchor(image.anchor.x, image.anchor.y)
                .position(LatLng(marker.lat, marker.lon))
                .zIndex(marker.zIndex)

            val googleMarker = googleMap.addMarker(markerOptions)
            // The tag lets onMarkerClick map a Google marker back to its MapMarker.
            googleMarker!!.tag = marker
            markers = markers + (marker to googleMarker)
        }
    }

    override fun removeMarker(marker: MapMarker) {

        runWhenMapReady{ googleMap ->
            val pair = markers.find { it.first == marker } ?: return@runWhenMapReady
            pair.second.remove()
            // List minus removes only the first matching pair.
            markers = markers - pair
        }

    }

    override fun showUserMarker(location: BaseMapWrapperFragment.UserMarkerLocation) {
        runWhenMapReady{ googleMap ->
            userMarkerOptions = userMarkerOptions.apply {
                icon(descriptor)
                rotation(location.bearing)
                position(location.point)
            }
            userMarker = googleMap.updateOrCreateMarker(location, userMarker)
        }
    }

    override fun hideUserMarker() {
        // Not queued; before the map is ready userMarker is null, so this does nothing, and a
        // showUserMarker call that is still queued will show the marker later.
        userMarker?.remove()
        userMarker = null
    }

    private fun onMarkerClick(marker: Marker): Boolean {
        val tag = marker.tag

        // don't process user marker touches
        if (tag != null) (tag as? MapMarker)?.let { onMarkerClickedListener(it) }

        // consume the click event
        return true
    }

    private fun initMap(googleMap: GoogleMap) {
        this.map = googleMap

        googleMap.uiSettings.isZoomControlsEnabled = true
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false

        googleMap.setOnMarkerClickListener(markerClickListener)
        googleMap.setOnCameraIdleListener(cameraIdleListener)
        googleMap.setOnCameraMoveListener(cameraMoveListener)

        mapReady = true

        // The check is always true right after the assignment above, so queued actions run on
        // every initMap.
        if (isMapReady()) {
            // apply stored actions
            val iterator = pendingActions.iterator()

            while(iterator.hasNext()) {
                val pendingAction = iterator.next()
                pendingAction(map!!)
                // Each action is removed only after it runs, so the queue is empty once the loop
                // finishes.
                iterator.remove()
            }
        }
    }

    override fun isMapReady(): Boolean = mapReady

    /**
     * Fill only, with no outline, and drawn above other overlays through the maximum z-index.
     */
    private fun toPolygonOptions(polygon: ColoredPolygon): PolygonOptions = PolygonOptions()
        .addAll(polygon.points.map { LatLng(it.lat, it.lon) })
        .fillColor(polygon.bgColor)
        .strokeWidth(0f)
        .zIndex(Float.MAX_VALUE)

    /**
     * Reuses the existing marker when there is one; otherwise it adds one from userMarkerOptions,
     * then applies the current bearing and position in both cases.
     */
    private fun GoogleMap.updateOrCreateMarker(location: BaseMapWrapperFragment.UserMarkerLocation, marker: Marker?): Marker {
        val instance = marker ?: addMarker(userMarkerOptions)!!
        instance.rotation = location.bearing
        instance.position = location.point
        return instance
    }

    private fun notifyCameraMoved() {
        // The listeners are registered only in initMap, so map is set whenever they fire during
        // the view's life.
        onCameraMovedListener(map!!.cameraPosition.target)
    }

    private fun notifyCameraIdle() {
        onCameraIdleListener(map!!.cameraPosition.target)
    }
}
