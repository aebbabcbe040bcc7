/*
 * Wraps an osmdroid map view behind the shared map-fragment interface, turning marker, line,
 * polygon and camera requests into osmdroid overlays and controller calls. Requests that touch the
 * map go through runWhenMapReady, which queues them until the first layout of the map view. After
 * that layout, the ready flag is set on a later main-thread turn and the queue is drained in
 * order. Each camera request also stores itself in onCameraIdle, so a later size change of the map
 * replays the most recent camera request. The marker, polyline and polygon lists track the
 * overlays this fragment added, so clearOverlays can remove exactly those.
 */
package ru.mibetec.map.osm

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.delivery.korea.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.Polyline as OsmPolyline

import java.util.LinkedList

import kotlin.math.abs
import kotlin.math.log2
import kotlin.math.max

import kotlinx.android.synthetic.main.osm_map_wrapper_fragment.*

import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapController

import ru.mibetec.base.utils.Coordinates
import ru.mibetec.base.utils.fragmentDpToPxInt
import ru.mibetec.base.utils.getBitmap
import ru.mibetec.map.base.BaseMapWrapperFragment
import ru.mibetec.map.base.ColoredPolygon
import ru.mibetec.map.base.MapMarker
import ru.mibetec.map.base.Polyline

class OsmMapWrapperFragment : BaseMapWrapperFragment() {
    /**
     * Becomes true only after the map view's first layout has been handled, and is reset in
     * onDestroyView.
     */
    override fun isMapReady(): Boolean = mapReady
    private var mapController: MapController? = null
    private var mapReady = false
    /**
     * Holds the most recent camera request, or a recentre on the current centre after a touch. The
     * size-change listener replays it so the view stays on that target after a resize.
     */
    private var onCameraIdle: (() -> Unit)? = null
    /**
     * Screen space in pixels covered by other UI at the top and bottom of the map. It shifts the
     * map's bottom margin and shrinks the frame used to fit paths.
     */
    private var topPadding: Int = 0
    private var bottomPadding: Int = 0
    private val handler = Handler(Looper.getMainLooper())
    private val myLocationOverlay by lazy {
        org.osmdroid.views.overlay.mylocation.DirectedLocationOverlay(requireContext())
    }

    /**
     * Pairs each caller's marker with the overlay created for it, so removeMarker can find the
     * overlay by comparing markers for equality.
     */
    private var markers: List<Pair<MapMarker, Marker>> = emptyList()
    private var polylines: List<OsmPolyline> = emptyList()
    private var polygons: List<Polygon> = emptyList()

    /**
     * Queued map actions, run first-in first-out once the map becomes ready.
     */
    private val pendingActions = LinkedList<() -> Unit>()

    /**
     * Runs the action now if the map is ready. Otherwise it keeps the action so that
     * setMapReady(true) runs it later.
     */
    private fun runWhenMapReady(action: () -> Unit) {
        if (isMapReady()) {
            action.invoke()
        } else {
            pendingActions.add(action)
        }
    }

    /**
     * Reports camera moves only while a finger is on the map, so moves made by code produce no
     * callback. It always returns false.
     */
    private val onTouchEvent: () -> Boolean
        get() = {
            if (map.isTouchInProgress()) {
                onCameraMovedListener.invoke(getCameraPosition())
            }
            false
        }

    private fun onSizeChanged(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        updateLayoutMargins()

        // Posting delays the ready flag until after the current layout pass, so queued actions see
        // the map's final size and margins.
        handler.post {
            markMapReadyAfterLayout()
        }
    }

    private fun markMapReadyAfterLayout() {
        setMapReady(true)
    }


    /**
     * Runs every queued action and then clears the queue. An action that queues more work
     * meanwhile runs at once, because the flag is already true.
     */
    private fun setMapReady(value: Boolean) {
        this.mapReady = value
        if (isMapReady()) {
            pendingActions.forEach {
                it.invoke()
            }
            pendingActions.clear()
        }
    }

    private fun createPolygonOverlay(polygon: ColoredPolygon): Polygon {
        return Polygon().apply {
            this.setPoints(polygon.points.map { GeoPoint(it.lat, it.lon) })

            // Internal fill
            this.getOutlinePaint().color = polygon.bgColor
            // Gives the polygon a solid fill in the caller's colour. The outline paint is set to
            // FILL style, so no separate fill paint is needed.
            this.getOutlinePaint().style = Paint.Style.FILL
        }
    }

    private fun updateLayoutMargins() {
        if (view == null) {
            return
        }
        // Before the container has been measured its height is zero, and the margins below would
        // come out wrong, so the method does nothing.
        if (cl_map.height == 0) {
            return
        }

        (tv_attribution.layoutParams as FrameLayout.LayoutParams).bottomMargin =
                bottomPadding + fragmentDpToPxInt(4)
        tv_attribution.requestLayout()

        // This reduces to height + top − bottom, so the bottom margin ends up as bottomPadding −
        // topPadding. For example, height 1000, top 100 and bottom 300 give newHeight 800 and a
        // margin of 200.
        val newHeight = cl_map.height - topPadding - bottomPadding + topPadding * 2
        (map.layoutParams as FrameLayout.LayoutParams).bottomMargin =
                cl_map.height - newHeight
        map.requestLayout()
    }

    /**
     * Turns screen pixels into geographic coordinates with the map's current projection, so the
     * result changes as the camera moves.
     */
    override fun screenToGeo(x: Int, y: Int): Coordinates {
        return map.projection.fromPixels(x, y).let { geoPoint ->
            Coordinates(geoPoint.latitude, geoPoint.longitude)
        }
    }

    override fun hideUserMarker() {
        map.overlays.remove(myLocationOverlay)
    }

    override fun showUserMarker(location: UserMarkerLocation) {
        myLocationOverlay.setBearing(location.bearing)
        myLocationOverlay.setLocation(GeoPoint(location.point.latitude, location.point.longitude))
        if (!map.overlays.contains(myLocationOverlay)) {
            // Index 0 puts the location arrow first in the overlay list, so osmdroid draws it
            // beneath the overlays added after it.
            map.overlays.add(0, myLocationOverlay)
        } else {
            // The overlay is already on the map, so only a redraw is needed to show the new
            // bearing and position.
            map.invalidate()
        }
    }

    override fun removeMarker(marker: MapMarker) {
        runWhenMapReady {
            // Removes only the first pair whose marker is equal to the given one. If none matches,
            // nothing happens.
            val pair = markers.firstOrNull { it.first == marker } ?: return@runWhenMapReady
            // Detaches the overlay from the map before taking it out of the overlay list and the
            // tracking list.
            pair.second.onDetach(map)
            map.overlays.remove(pair.second)
            markers = markers.minus(pair)
        }
    }

    override fun scrollMapBy(top: Int, bottom: Int) {
        // When only a bottom value is given, both paddings take that value. For example, (0, 200)
        // sets both to 200, so the map's bottom margin becomes 0.
        if (top == 0 && bottom != 0) {
            topPadding = bottom
            bottomPadding = bottom
        } else {
            topPadding = top
            bottomPadding = bottom
        }

        updateLayoutMargins()
    }

    override fun zoomIn() {
        // Both zoom methods need the controller created in onViewCreated. Calling them before
        // that, or after onDestroyView, throws.
        mapController!!.zoomIn()
    }

    override fun zoomOut() {
        mapController!!.zoomOut()
    }

    override fun addMarker(marker: MapMarker) {
        runWhenMapReady {
            val markerOverlay = Marker(map)
            markerOverlay.setPosition(GeoPoint(marker.lat, marker.lon))
            markerOverlay.setAnchor(marker.image.anchor.x, marker.image.anchor.y)
            markerOverlay.setIcon(BitmapDrawable(requireContext().resources, marker.image.bitmap))
            map.overlays.add(markerOverlay)
            // The click is passed on with the caller's marker. Returning true tells osmdroid that
            // the click has been handled.
            markerOverlay.setOnMarkerClickListener { _, _ ->
                onMarkerClickedListener.invoke(marker)
                true
            }
            // Recording the pair lets removeMarker and clearOverlays find this overlay again.
            markers = markers.plus(marker to markerOverlay)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Load the map library configuration
        val prefs = requireContext().getSharedPreferences("osm", Context.MODE_PRIVATE)
        // Loads osmdroid's settings from a private preferences file named osm. The user agent is
        // set to the app's package name, and osmdroid sends it with its tile requests.
        org.osmdroid.config.Configuration.getInstance().load(getContext(), prefs)
        org.osmdroid.config.Configuration.getInstance().setUserAgentValue(requireContext().getPackageName())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.osm_map_wrapper_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the controller and the ready flag means requests made after the view is
        // recreated are queued until its next first layout.
        mapController = null
        mapReady = false
    }

    override fun onPause() {
        super.onPause()
        map.onPause()
    }

    override fun onResume() {
        super.onResume()
        map.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        map.setTileSource(org.osmdroid.tileprovider.tilesource.TileSourceFactory.MAPNIK)
        mapController = MapController(map)

        myLocationOverlay.setDirectionArrow(getBitmap(R.drawable.ic_location_cursor))

        map.addMapListener(object : org.osmdroid.events.MapListener {
            override fun onScroll(event: org.osmdroid.events.ScrollEvent): Boolean {
                return onTouchEvent.invoke()
            }

            override fun onZoom(event: org.osmdroid.events.ZoomEvent): Boolean {
                return onTouchEvent.invoke()
            }
        })
        // Hides osmdroid's built-in zoom buttons. Zooming is left to gestures and to zoomIn and
        // zoomOut.
        map.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        map.setMultiTouchControls(true)
        map.addSizeChangedListener(object : OsmMapView.OnSizeChangedListener {
            override fun onSizeChanged(newWidth: Int, newHeight: Int) {
                // A resize replays the last stored camera request after the layout finishes, so
                // the camera target survives the size change.
                handler.post {
                    onCameraIdle?.invoke()
                }
            }
        })
        // The first layout sets the margins and then marks the map ready.
        map.addOnFirstLayoutListener { view, left, top, right, bottom ->
            onSizeChanged(view, left, top, right, bottom)
        }
        map.addTouchListener(object : OsmMapView.OnMapTouchListener {
            override fun onTouchEnded() {
                // After a gesture, the target to keep becomes the centre the user left, replacing
                // any earlier programmatic request.
                onCameraIdle = {
                    moveCameraTo(getCameraPosition().latitude, getCameraPosition().longitude, false)
                }
                onCameraIdleListener.invoke(getCameraPosition())
            }
        })

        tv_attribution.movementMethod = LinkMovementMethod.getInstance()

        // Sets the OpenStreetMap attribution as an HTML link. The LinkMovementMethod above makes
        // the link clickable.
        tv_attribution.text =
            Html.fromHtml("© <a href=\"https://www.openstreetmap.org/copyright\">OpenStreetMap</a> contributors")
    }

    override fun drawPolygons(polygons: List<ColoredPolygon>) {
        runWhenMapReady {
            polygons.forEach { polygon ->
                val overlay = createPolygonOverlay(polygon)
                map.overlays.add(overlay)
                // Records each polygon overlay so that clearOverlays can remove it later.
                this.polygons = this.polygons + overlay
            }
        }
    }

    override fun drawPolyline(polyline: Polyline) {
        runWhenMapReady {
            val pl = OsmPolyline().apply {
                this.setPoints(polyline.points.map { it.toGeoPoint() })
                this.getOutlinePaint().strokeWidth = polyline.widthPixels
                this.getOutlinePaint().color = polyline.color
            }
            // Polylines go to index 0, below the markers and polygons added before them, so those
            // stay on top.
            map.overlays.add(0, pl)
            polylines = polylines.plus(pl)
        }
    }

    override fun drawPath(points: List<LatLng>, padding: Int, animated: Boolean) {
        // The animate flag is read before queuing. A request made before the map is ready
        // therefore runs without animation. The stored replay keeps the caller's original flag.
        val animate = if (isMapReady()) animated else false

        runWhenMapReady {
            onCameraIdle = {
                drawPath(points, padding, animated)
            }

            val builder = LatLngBounds.Builder()
            points.forEach { builder.include(it) }
            val bounds = builder.build()

            val latSpan = abs(bounds.northeast.latitude - bounds.southwest.latitude)
            val lngSpan = abs(bounds.northeast.longitude - bounds.southwest.longitude)

            // A path this small is treated as a single point, and the camera centres on it at zoom
            // 14.
            if (latSpan < 0.00001 && lngSpan < 0.0001) {
                animateCamera(bounds.center.latitude, bounds.center.longitude, 14F, animated)
            } else {
                // Side padding plus the map's top and bottom paddings
                val desiredPadding = fragmentDpToPxInt(48)
                // The area the path should fit into: 48 dp in from each side, with the top at
                // topPadding and the bottom at the height minus both paddings.
                val availableFrame = Rect(
                    desiredPadding,
                    topPadding,
                    map.width - desiredPadding,
                    map.height - topPadding - bottomPadding
                )

                // Geographic bounds of the available frame
                val boundingBox = BoundingBox(
                    map.projection.fromPixels(availableFrame.centerX(), availableFrame.top).latitude,
                    map.projection.fromPixels(availableFrame.right, availableFrame.centerY()).longitude,
                    map.projection.fromPixels(availableFrame.centerX(), availableFrame.bottom).latitude,
                    map.projection.fromPixels(availableFrame.left, availableFrame.centerY()).longitude
                )
                // Zoom levels are base-2 steps, so changing the zoom by log2(r) scales the visible
                // span by a factor of r.
                var zoomLevel = map.projection.getZoomLevel()

                // A ratio above 1 means the points do not fit in the frame at the current zoom.
                // For example, diff 2 lowers the zoom by log2 2, one whole level.
                var diff = max(
                    latSpan / boundingBox.latitudeSpan,
                    lngSpan / boundingBox.longitudeSpanWithDateLine
                )

                // For example, a path span of 0.2° against a frame span of 0.05° gives diff 4, and
                // the zoom drops by 2. A diff of 0.25 raises the zoom by 2. A diff of exactly 1
                // keeps the current zoom.
                if (diff > 1) {
                    // Zoom Out
                    zoomLevel -= log2(diff)
                } else if (diff < 1) {
                    // Zoom In
                    zoomLevel += log2(1 / diff)
                }
                // Whatever the fit gives, the zoom is capped at 8.
                zoomLevel = zoomLevel.coerceAtMost(8.0)

                if (animate) {
                    mapController!!.animateTo(bounds.center.toGeoPoint(), zoomLevel, null)
                } else {
                    mapController!!.setZoom(zoomLevel)
                    mapController!!.setCenter(bounds.center.toGeoPoint())
                }
            }
        }
    }

    /**
     * Works like moveCameraTo but also sets the zoom. It is also used by drawPath for paths that
     * are a single point.
     */
    override fun animateCamera(lat: Double, lon: Double, zoom: Float, animated: Boolean) {
        val animate = if (isMapReady()) animated else false

        runWhenMapReady {
            onCameraIdle = {
                animateCamera(lat, lon, zoom, animated)
            }
            if (animate) {
                mapController!!.animateTo(GeoPoint(lat, lon), zoom.toDouble(), null)
            } else {
                mapController!!.setZoom(zoom.toDouble())
                mapController!!.setCenter(GeoPoint(lat, lon))
            }
        }
    }

    /**
     * Recentres the camera without changing the zoom. It is stored as the replay target, so a
     * later resize recentres on the same point.
     */
    override fun moveCameraTo(lat: Double, lon: Double, animated: Boolean) {
        val animate = if (isMapReady()) animated else false

        runWhenMapReady {
            onCameraIdle = {
                moveCameraTo(lat, lon, animated)
            }
            if (animate) {
                mapController!!.animateTo(GeoPoint(lat, lon))
            } else {
                mapController!!.setCenter(GeoPoint(lat, lon))
            }
        }
    }

    override fun clearOverlays() {
        runWhenMapReady {
            // Each tracking list is swapped for an empty one first, and the old list is used to
            // remove its overlays. The location overlay is not in these lists, so it stays on the
            // map.
            val previousMarkers = markers
            markers = emptyList()
            previousMarkers.forEach { marker ->
                marker.second.onDetach(map)
                map.overlays.remove(marker.second)
            }

            val previousPolylines = polylines
            polylines = emptyList()
            previousPolylines.forEach { polyline ->
                map.overlays.remove(polyline)
            }

            val previousPolygons = polygons
            polygons = emptyList()
            previousPolygons.forEach { polygon ->
                map.overlays.remove(polygon)
            }
        }
    }

    /**
     * Returns the map's current centre, converted to the LatLng type used by the shared interface.
     */
    override fun getCameraPosition(): LatLng = map.mapCenter.toLatLng()

    override fun getCameraBearing(): Float? = map.zoomLevelDouble.toFloat().coerceAtMost(8F)
}
