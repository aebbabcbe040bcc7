package ru.mibetec.map.base

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import ru.mibetec.base.utils.Coordinates
import ru.mibetec.base.utils.GeoUtils
import ru.mibetec.base.utils.fragmentPxToDp

/**
 * Wrapper for different map providers.
 */
abstract class BaseMapWrapperFragment : Fragment() {
    /** User location on map geo point. */
    private var userLocation: UserMarkerLocation? = null

    /** Cache of views, cleared when the view is destroyed */
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /** Marker click handler */
    open var onMarkerClickedListener: (MapMarker) -> Unit = {}
    /** Camera movement handler */
    open var onCameraMovedListener: (LatLng) -> Unit = {}
    /** Camera idle handler */
    open var onCameraIdleListener: (LatLng) -> Unit = {}
    /** Auto follow mode
     *
     *  When it is ON the user marker is shown at the last known user location.
     *  When it is OFF the user marker is hidden.
     */
    open var autoFollow: Boolean = true
        set(value) {
            // The mode is stored before the marker is shown or hidden, so showUserMarker and
            // hideUserMarker see the new value.
            field = value
            if (value) {
                // With no location received yet, turning follow mode on shows nothing until
                // updateUserLocation is called.
                userLocation?.let { showUserMarker(it) }
            } else {
                hideUserMarker()
            }
        }

    // region === LIFE CYCLE ===
    override fun onResume() {
        super.onResume()
        // Reassigning runs the setter again, so the user marker is re-shown or re-hidden to match
        // the current mode each time the fragment resumes.
        autoFollow = autoFollow
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cached views belong to the destroyed hierarchy, so they are dropped here and rebuilt
        // with the next view.
        clearViewCache()
    }
    // endregion

    // region === PUBLIC ===
    /** Return user last position with <null> check */
    open fun getUserLatLng(): LatLng? = userLocation?.point

    /**
     * Returns meters per dp, measured across the width of the map view
     *
     * @return number of meters in one dp, or null when the map or its view isn't ready
     */
    open fun getMetersPerPixel(): Double? {
        if (!isMapReady()) return null

        view?.let {
            val screenWidth = it.width

            // Both samples are inset by 1 px from the edges. Their pixel span is therefore width -
            // 2.
            val leftLatLon = screenToGeo(x = 1, y = 1)
            val rightLatLon = screenToGeo(x = screenWidth - 1, y = 1)

            val distanceBetweenLatLonMeters = GeoUtils.distanceBetween(
                leftLatLon.latitude,
                leftLatLon.longitude,
                rightLatLon.latitude,
                rightLatLon.longitude
            )

            // The span is width - 2 to match the samples. For example, a 1082 px view at density 3
            // is 360 dp wide, and 540 m across it gives 1.5 m per dp.
            val distanceBetweenLatLonPixels = fragmentPxToDp(screenWidth - 2)

            return distanceBetweenLatLonMeters / distanceBetweenLatLonPixels
        } ?: return null
    }

    /**
     * Clears [viewCache]
     */
    open fun clearViewCache() {
        viewCache.clear()
    }

    /** Convert screen coordinates to geo point */
    abstract fun screenToGeo(x: Int, y: Int): Coordinates

    /** Drawing one marker on map.
     *
     * @param marker Marker on map
     */
    abstract fun addMarker(marker: MapMarker)

    /** Draw polygons on map.
     *
     * @param polygons Polygons on map
     */
    abstract fun drawPolygons(polygons: List<ColoredPolygon>)

    /** Draw polyline on map.
     *
     * @param polylines Polyline on map
     */
    abstract fun drawPolyline(polylines: Polyline)

    /** Draw path on map.
     *
     * @param points Points on map
     * @param color Path color
     * @param animate Draw with animation
     */
    abstract fun drawPath(points: List<LatLng>, color: Int, animate: Boolean)

    /**
     * Check when map is fully loaded
     *
     * @return True if map is fully loaded
     */
    abstract fun isMapReady(): Boolean

    /**
     * Scroll map when end user drag on map.
     *
     * @param dx Amount of pixels by which to scroll on x-axis
     * @param dy Amount of pixels by which to scroll on y-axis
     */
    abstract fun scrollMapBy(dx: Int, dy: Int)

    /** Zooming in. */
    abstract fun zoomIn()

    /** Zooming out. */
    abstract fun zoomOut()

    /** Animate the map's camera
     *
     * @param lat Latitude of target
     * @param lon Longitude of target
     * @param zoom Level of zoom
     * @param animate When you want make animation with zoom
     */
    abstract fun animateCamera(lat: Double, lon: Double, zoom: Float, animate: Boolean)

    /** Move map to point.
     *
     * @param lat Latitude of target
     * @param lon Longitude of target
     */
    abstract fun moveCameraTo(lat: Double, lon: Double, withZoom: Boolean)

    /** Remove marker from map.
     *
     * @param marker Marker on map
     */
    abstract fun removeMarker(marker: MapMarker)

    /**
     * Clear map - remove all objects from current map.
     */
    abstract fun clearOverlays()

    /** Get latitude and longitude of map center.
     *
     * @return Latitude and longitude of map center
     * */
    abstract fun getCameraPosition(): LatLng

    /** Get bearing of map camera.
     *
     * @return Bearing of map camera or null
     * */
    abstract fun getCameraBearing(): Float?

    /** Show marker of user location.
     *
     * @param userLocation User marker location
     */
    protected abstract fun showUserMarker(userLocation: UserMarkerLocation)

    /** Hide marker of user location. */
    protected abstract fun hideUserMarker()
    // endregion

    // region === PROTECTED ===
    /**
     * Update user location on map
     *
     * @param lat Latitude
     * @param lon Longitude
     * @param bearing Bearing of user
     */
    protected fun BaseMapWrapperFragment.updateUserLocation(lat: Double, lon: Double, bearing: Float) {
        val point = UserMarkerLocation(point = LatLng(lat, lon), bearing = bearing)
        // The location is stored even when follow mode is off, so turning it on later shows the
        // latest position.
        userLocation = point
        if (autoFollow) {
            showUserMarker(userLocation = point)
        }
    }
    // endregion

    data class UserMarkerLocation(
        val point: LatLng,
        val bearing: Float
    )
}
