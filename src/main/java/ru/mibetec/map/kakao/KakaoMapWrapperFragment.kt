/*
 * Wraps a Kakao MapView inside a fragment behind the shared map-wrapper interface, so callers can
 * move the camera, draw markers, polylines and paths, and track a courier marker without knowing
 * about the underlying map. The MapView is created on each start and destroyed on each stop. Until
 * the view has been laid out and marked ready, overlay and camera commands are queued in
 * pendingActions and run in order once setReady(true) is called. The most recent camera command is
 * also kept in pendingAction, which is replayed after every size change of the view, so the
 * visible region follows padding and layout changes.
 */
package ru.mibetec.map.kakao

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.maps.model.LatLng
import app.log.Logger
import com.delivery.korea.R
import net.daum.android.map.location.MapViewLocationManager
import net.daum.mf.map.api.CameraUpdateFactory
import net.daum.mf.map.api.MapPOIItem
import net.daum.mf.map.api.MapPoint
import net.daum.mf.map.api.MapPointBounds
import net.daum.mf.map.api.MapPolyline
import net.daum.mf.map.api.MapView
import ru.mibetec.base.utils.Coordinates
import ru.mibetec.base.utils.GeoUtils
import ru.mibetec.base.utils.getBitmap
import ru.mibetec.base.utils.getColorCompat
import ru.mibetec.map.base.BaseMapWrapperFragment
import ru.mibetec.map.base.BaseMapWrapperFragment.UserMarkerLocation
import ru.mibetec.map.base.ColoredPolygon
import ru.mibetec.map.base.MapMarker
import ru.mibetec.map.base.Polyline
import java.util.ArrayList
import java.util.LinkedList

class KakaoMapWrapperFragment : BaseMapWrapperFragment() {

    /**
     * Set to true only after the freshly created view has completed its first layout plus a 100 ms
     * delay, and reset on stop; runWhenReady and setReady depend on it.
     */
    private var ready = false
    /**
     * Root view of the fragment, taken from onViewCreated and cleared in onDestroyView; the
     * MapView is added to and removed from it on every start and stop.
     */
    private var container: ViewGroup? = null
    private var mapView: KakaoMapView? = null
    /**
     * Last point reported by the location listener; stays null until the first update, so
     * getUserLatLng returns null before then.
     */
    private var currentLocationPoint: MapPoint? = null

    /**
     * This is true between started and stopped.
     */
    private var started = false

    /**
     * Single slot holding the latest camera command, which later calls overwrite; it is re-run 100
     * ms after each size change of the map view.
     */
    private var pendingAction: (() -> Unit)? = null

    /**
     * Vertical offsets set by scrollMapBy; updateMapViewMargin turns them into a bottom margin,
     * and drawPath also uses extraPadding for tall routes.
     */
    private var extraPadding = 0
    private var bottomPadding = 0
    private var courierMarker: MapPOIItem? = null
    /**
     * Main-thread handler used for every delayed step: polling the map engine, waiting after
     * layout, and replaying camera commands after resizes.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * FIFO queue of actions submitted before the map was ready; setReady(true) drains it.
     */
    private val pendingActions = LinkedList<() -> Unit>()
    /**
     * Pairs each caller's marker with its map item, so removal, clearing and the
     * duplicate-position check can find the item without scanning the map.
     */
    private val markers = ArrayList<Pair<MapMarker, MapPOIItem>>()

    private val openApiKeyListener = MapView.OpenAPIKeyAuthenticationResultListener { _, code, message ->
        onOpenApiKeyResult(code, message)
    }

    private val poiItemListener: MapView.POIItemEventListener = PoiItemListener()

    private val currentLocationListener: MapView.CurrentLocationEventListener = CurrentLocationListener()

    private val mapViewListener = object : MapView.MapViewEventListener {
        override fun onMapViewMoveFinished(mapView: MapView, mapPoint: MapPoint) {
            // Records the finished camera center as a non-animated move, so a later resize
            // re-centers on where the user left the map rather than on an older command.
            pendingAction = {
                moveCameraTo(
                    mapPoint.getMapPointGeoCoord().latitude,
                    mapPoint.getMapPointGeoCoord().longitude,
                    false
                )
            }

            onCameraIdleListener(mapPoint.toLatLng())
        }

        override fun onMapViewCenterPointMoved(mapView: MapView, mapPoint: MapPoint) {
            onCameraMovedListener(mapPoint.toLatLng())
        }


        //region Unused events
        override fun onMapViewDragEnded(mapView: MapView, mapPoint: MapPoint) {}
        override fun onMapViewDoubleTapped(mapView: MapView, mapPoint: MapPoint) {}
        override fun onMapViewInitialized(mapView: MapView) {}
        override fun onMapViewDragStarted(mapView: MapView, mapPoint: MapPoint) {}
        override fun onMapViewLongPressed(mapView: MapView, mapPoint: MapPoint) {}
        override fun onMapViewZoomLevelChanged(mapView: MapView, zoomLevel: Int) {}
        override fun onMapViewSingleTapped(mapView: MapView, mapPoint: MapPoint) {}
        //endregion
    }

    /**
     * zoomIn, zoomOut, getCameraPosition and getCameraBearing dereference mapView directly, so
     * they must only be called between start and stop.
     */
    override fun zoomIn() {
        mapView!!.zoomIn(true)
    }

    override fun zoomOut() {
        mapView!!.zoomOut(true)
    }

    override fun getCameraPosition(): LatLng {
        return mapView!!.mapCenterPoint.toLatLng()
    }

    override fun getCameraBearing(): Float? {
        return mapView!!.zoomLevelFloat
    }

    override fun getUserLatLng(): LatLng? {
        val point = currentLocationPoint
        return point?.toLatLng()
    }

    override fun isMapReady(): Boolean {
        return ready
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enabled before any MapView is constructed, since the view is only created later in
        // onStart.
        MapView.setMapTilePersistentCacheEnabled(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.kakao_map_wrapper_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.container = null
    }

    override fun onStart() {
        super.onStart()
        started = true
        Logger.debug("KakaoMapWrapperFragment started on ${activity?.javaClass?.simpleName}")

        // The location manager is attached to the current activity and resumed on every start, and
        // it is paused again in onStop.
        MapViewLocationManager.getInstance().apply {
            overrideLocationManager(requireContext())
            setMapActivity(requireActivity())
            onResumeMapActivity()
        }

        // View creation is deferred until the map engine reports that it is inactive; the started
        // check drops the work if the fragment stopped while it was waiting.
        runWhenMapReady {
            if (!started) {
                return@runWhenMapReady
            }

            Logger.debug("KakaoMapWrapperFragment creating mapView")
            mapView = KakaoMapView(requireContext())
            container!!.addView(mapView)
            mapView!!.apply {
                setOpenAPIKeyAuthenticationResultListener(openApiKeyListener)
                setPOIItemEventListener(poiItemListener)
                setCurrentLocationEventListener(currentLocationListener)
                setMapViewEventListener(mapViewListener)
            }

            mapView!!.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Only the first layout matters, so the listener removes itself. The 100 ms
                    // delay then gives the map time to settle before queued actions run against
                    // it.
                    v.removeOnLayoutChangeListener(this)
                    handler.postDelayed(object : Runnable {
                        override fun run() {
                            if (!started) {
                                return
                            }

                            setReady(true)
                            // After readiness, every later size change replays the last camera
                            // command, for example after updateMapViewMargin changes the bottom
                            // margin.
                            mapView!!.onSizeChangedListener = {
                                handler.postDelayed(object : Runnable {
                                    override fun run() {
                                        pendingAction?.invoke()
                                    }
                                }, 100)
                            }
                        }
                    }, 100)
                }
            })
        }
    }

    override fun onStop() {
        super.onStop()
        started = false
        Logger.debug("KakaoMapWrapperFragment stopped on ${activity?.javaClass?.simpleName}")

        MapViewLocationManager.getInstance().onPauseMapActivity()

        // Runs while ready is still true, so the courier item is taken off the map immediately and
        // the field is cleared before the view is dropped; the next start then builds a fresh
        // marker.
        removeCourierMarker()
        if (mapView != null) {
            container!!.removeView(mapView!!)
            mapView = null
        }
        // From here on, calls are queued until the next start creates a new view and reaches
        // readiness.
        setReady(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        container = view as ViewGroup
    }

    /**
     * Runs the action now if the map is ready, otherwise appends it to the queue. Every action
     * that dereferences mapView with !! goes through here or runs after readiness.
     */
    private fun runWhenReady(action: () -> Unit) {
        if (isMapReady()) {
            action()
        } else {
            pendingActions.add(action)
        }
    }

    private fun onOpenApiKeyResult(code: Int, message: String?) {
        if (code != 200) {
            Logger.error("Kakao map api key error $code: $message")
        }
    }

    private fun removeCourierMarker() {
        runWhenReady {
            val marker = courierMarker
            if (marker != null) {
                mapView!!.removePOIItem(marker)
            }
            courierMarker = null
        }
    }

    /**
     * Setting true drains the queue in submission order and then clears it; setting false only
     * clears the flag, so actions queued later wait for the next readiness.
     */
    private fun setReady(ready: Boolean) {
        this.ready = ready

        if (isMapReady()) {
            for (action in pendingActions) {
                action()
            }

            pendingActions.clear()
        }
    }

    override fun showUserMarker(userLocation: UserMarkerLocation) {
        updateCourierMarker(userLocation)
    }

    override fun hideUserMarker() {
        removeCourierMarker()
    }

    /**
     * Builds the courier item once, then on every call updates its position and rotation. The
     * local variable shadows the field, so the field comparison below is still null only on first
     * creation, and that is the only time the item is added to the map.
     */
    private fun updateCourierMarker(userMarkerLocation: UserMarkerLocation) {
        runWhenReady {
            var courierMarker = courierMarker

            if (courierMarker == null) {
                courierMarker = MapPOIItem().apply {
                    itemName = "courier"
                    // A fresh non-null object distinguishes the courier item, whereas items from
                    // addMarker carry their MapMarker.
                    userObject = Any()
                    markerType = MapPOIItem.MarkerType.CustomImage
                    selectedMarkerType = markerType
                    setShowCalloutBalloonOnTouch(false)
                    isDraggable = false
                    val bitmap = this@KakaoMapWrapperFragment.getBitmap(R.drawable.bg)
                    customImageBitmap = bitmap
                    customSelectedImageBitmap = bitmap
                    setCustomImageAnchor(0.5f, 0.5f)
                    isCustomImageAutoscale = false
                }
            }

            courierMarker.apply {
                mapPoint =
                    MapPoint.mapPointWithGeoCoord(userMarkerLocation.point.latitude, userMarkerLocation.point.longitude)
                rotation = userMarkerLocation.bearing
            }

            if (this@KakaoMapWrapperFragment.courierMarker == null) {
                mapView!!.addPOIItem(courierMarker)
            }

            this@KakaoMapWrapperFragment.courierMarker = courierMarker
        }
    }

    /**
     * Uses safe calls and does not queue, so when there is no view only the bookkeeping entry is
     * dropped. The map item is found by comparing userObject with the marker.
     */
    override fun removeMarker(marker: MapMarker) {
        mapView?.poiItems?.firstOrNull { it.userObject == marker }?.let { poiItem ->
            mapView?.removePOIItem(poiItem)
        }
        markers.removeAll { it.first == marker }
    }

    override fun scrollMapBy(y: Int, paddingBy: Int) {
        // When only paddingBy is given, both values become equal, which makes the resulting bottom
        // margin zero; otherwise y becomes extraPadding and paddingBy becomes bottomPadding.
        if (y == 0 && paddingBy != 0) {
            extraPadding = paddingBy
            bottomPadding = paddingBy
        } else {
            extraPadding = y
            bottomPadding = paddingBy
        }
        updateMapViewMargin()
    }

    private fun updateMapViewMargin() {
        // Skipped before the view exists or before the container has been measured; the stored
        // values are still applied on the next call.
        if (mapView == null || container!!.height == 0) {
            return
        }
        // Simplifies to height - bottomPadding + extraPadding. For example, with height 1000,
        // extra 100 and bottom 300, topPadding is 800 and bottomMargin is 200.
        val topPadding = container!!.height - (extraPadding + (bottomPadding - extraPadding * 2))
        val layoutParams = mapView!!.layoutParams as FrameLayout.LayoutParams
        layoutParams.bottomMargin = container!!.height - topPadding
        mapView!!.requestLayout()
    }

    /**
     * Polls every 100 ms until isMapEngineActive() returns false, then runs the action once. If it
     * is already false, the action runs synchronously.
     */
    private fun runWhenMapReady(action: () -> Unit) {
        if (!KakaoMapView.isMapEngineActive()) {
            action()
        } else {
            handler.postDelayed(object : Runnable {
                override fun run() {
                    if (!KakaoMapView.isMapEngineActive()) {
                        action()
                    } else {
                        handler.postDelayed(this, 100)
                    }
                }
            }, 100)
        }
    }

    override fun animateCamera(latitude: Double, longitude: Double, zoom: Float, animated: Boolean) {
        // The animate flag is fixed at call time, so a command queued before readiness moves the
        // camera without animation when it is drained, while the stored pendingAction keeps the
        // caller's flag for later replays.
        val animate = isMapReady() && animated

        runWhenReady {
            // Re-invoking the public method on replay sets pendingAction to the same command
            // again, so the slot stays stable across repeated resizes.
            pendingAction = {
                animateCamera(latitude, longitude, zoom, animated)
            }

            if (animate) {
                mapView!!.animateCamera(
                    CameraUpdateFactory.newMapPoint(
                        MapPoint.mapPointWithGeoCoord(latitude, longitude),
                        zoom
                    )
                )
            } else {
                mapView!!.moveCamera(
                    CameraUpdateFactory.newMapPoint(
                        MapPoint.mapPointWithGeoCoord(latitude, longitude),
                        zoom
                    )
                )
            }
        }
    }

    /**
     * Same queueing and replay rules as animateCamera, but the current zoom level is kept.
     */
    override fun moveCameraTo(latitude: Double, longitude: Double, animated: Boolean) {
        val animate = isMapReady() && animated

        runWhenReady {
            pendingAction = {
                moveCameraTo(latitude, longitude, animated)
            }

            if (animate) {
                mapView!!.animateCamera(CameraUpdateFactory.newMapPoint(MapPoint.mapPointWithGeoCoord(latitude, longitude)))
            } else {
                mapView!!.moveCamera(CameraUpdateFactory.newMapPoint(MapPoint.mapPointWithGeoCoord(latitude, longitude)))
            }
        }
    }

    override fun screenToGeo(x: Int, y: Int): Coordinates {
        // Converts through the MapPoint factory and does not read mapView, so it has no readiness
        // guard.
        val geoCoord = MapPoint.mapPointWithScreenLocation(x.toDouble(), y.toDouble()).mapPointGeoCoord
        return Coordinates(geoCoord.latitude, geoCoord.longitude)
    }

    /**
     * Polylines are not recorded in pendingAction or in markers; clearOverlays removes them
     * through removeAllPolylines.
     */
    override fun drawPolyline(polyline: Polyline) {
        runWhenReady {
            val view = mapView!!
            val mapPolyline = MapPolyline(polyline.points.size)

            val points = polyline.points.map { latLng ->
                MapPoint.mapPointWithGeoCoord(latLng.latitude, latLng.longitude)
            }

            mapPolyline.addPoints(points.toTypedArray())
            mapPolyline.setLineColor(getColorCompat(requireContext(), R.color.map_polyline))

            view.addPolyline(mapPolyline)
        }
    }

    override fun drawPath(points: List<LatLng>, padding: Int, animated: Boolean) {
        runWhenReady {
            pendingAction = {
                drawPath(points, padding, animated)
            }

            val mapBounds = MapPointBounds()

            for (point in points) {
                mapBounds.add(MapPoint.mapPointWithGeoCoord(point.latitude, point.longitude))
            }

            // Before the view has been measured, the display size stands in for it when computing
            // the aspect ratio.
            var width = mapView!!.width
            var height = mapView!!.height

            if (width == 0 || height == 0) {
                width = resources.displayMetrics.widthPixels
                height = resources.displayMetrics.heightPixels
            }

            // vLength is the north–south extent measured along the bottom-left longitude, and
            // hLength is the east–west extent measured along the bottom-left latitude, both in the
            // units GeoUtils.distance returns.
            val vLength = GeoUtils.distance(
                mapBounds.bottomLeft.mapPointGeoCoord.latitude,
                mapBounds.bottomLeft.mapPointGeoCoord.longitude,
                mapBounds.topRight.mapPointGeoCoord.latitude,
                mapBounds.bottomLeft.mapPointGeoCoord.longitude
            )

            val hLength = GeoUtils.distance(
                mapBounds.bottomLeft.mapPointGeoCoord.latitude,
                mapBounds.bottomLeft.mapPointGeoCoord.longitude,
                mapBounds.bottomLeft.mapPointGeoCoord.latitude,
                mapBounds.topRight.mapPointGeoCoord.longitude
            )

            // Extra padding is added when the route is relatively taller than the view. For
            // example, vLength 2000 and hLength 1000 give 0.5, which is below 1080/1920 = 0.5625,
            // so padding + extraPadding is used. Extents below 1 skip this and avoid dividing by a
            // near-zero length.
            val cameraPadding = if (!(vLength < 1) && (hLength / vLength) < (width.toFloat() / height)) {
                padding + extraPadding
            } else {
                padding
            }

            mapView!!.moveCamera(CameraUpdateFactory.newMapPointBounds(mapBounds, cameraPadding))
        }
    }

    /**
     * Only items tracked in markers and all polylines are removed; the courier item stays.
     */
    override fun clearOverlays() {
        runWhenReady {
            for (marker in markers) {
                mapView!!.removePOIItem(marker.second)
            }
            markers.clear()
            mapView!!.removeAllPolylines()
        }
    }

    override fun drawPolygons(polygons: List<ColoredPolygon>) {
    }

    override fun addMarker(marker: MapMarker) {
        runWhenReady {
            // A new marker less than 1 distance unit from an existing one is ignored, so repeated
            // adds at the same place create no duplicates.
            if (markers.any { GeoUtils.distance(it.first.lat, it.first.lon, marker.lat, marker.lon) < 1 }) {
                return@runWhenReady
            }

            val markerPoiItem = MapPOIItem().apply {
                itemName = "marker"
                userObject = marker
                mapPoint = MapPoint.mapPointWithGeoCoord(marker.lat, marker.lon)
                markerType = MapPOIItem.MarkerType.CustomImage
                selectedMarkerType = null
                setShowCalloutBalloonOnTouch(false)
                isDraggable = false
                customImageBitmap = marker.image.bitmap
                setCustomImageAnchor(marker.image.anchor.x, marker.image.anchor.y)
                isCustomImageAutoscale = false
            }

            markers.add(Pair(marker, markerPoiItem))
            mapView!!.addPOIItem(markerPoiItem)
        }
    }

    /**
     * Applies all four margins to the map view's FrameLayout params when invoked; it dereferences
     * mapView, so it needs a live view.
     */
    private inner class MapViewPaddingAction(
        private val left: Int,
        private val top: Int,
        private val right: Int,
        private val bottom: Int
    ) : () -> Unit {
        override fun invoke() {
            val lp = mapView!!.layoutParams as FrameLayout.LayoutParams
            lp.setMargins(left, top, right, bottom)
            mapView!!.layoutParams = lp
        }
    }

    private inner class PoiItemListener : MapView.POIItemEventListener {
        /**
         * Returns early for the courier item because its userObject is not a MapMarker; every
         * other item comes from addMarker and carries one, so the cast holds.
         */
        override fun onPOIItemSelected(mapView: MapView, mapPOIItem: MapPOIItem) {
            if (mapPOIItem == courierMarker) {
                return
            }

            val marker = mapPOIItem.userObject as MapMarker
            onMarkerClickedListener.invoke(marker)
        }

        override fun onCalloutBalloonOfPOIItemTouched(mapView: MapView, mapPOIItem: MapPOIItem) {

        }

        override fun onCalloutBalloonOfPOIItemTouched(
            mapView: MapView,
            mapPOIItem: MapPOIItem,
            calloutBalloonButtonType: MapPOIItem.CalloutBalloonButtonType?
        ) {

        }

        override fun onDraggablePOIItemMoved(mapView: MapView, mapPOIItem: MapPOIItem, mapPoint: MapPoint) {

        }
    }

    private inner class CurrentLocationListener : MapView.CurrentLocationEventListener {
        /**
         * Stores nullable points as they arrive, so getUserLatLng can become null again if a null
         * point is reported.
         */
        override fun onCurrentLocationUpdate(mapView: MapView, point: MapPoint?, accuracyInMeter: Float) {
            currentLocationPoint = point
        }

        override fun onCurrentLocationDeviceHeadingUpdate(mapView: MapView, direction: Float) {

        }

        override fun onCurrentLocationUpdateFailed(mapView: MapView) {

        }

        override fun onCurrentLocationUpdateCancelled(mapView: MapView) {

        }
    }
}
