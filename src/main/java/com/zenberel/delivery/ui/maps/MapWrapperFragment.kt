/*
 * Hosts one concrete map fragment as a child, forwards map operations to it, and feeds it the
 * device location and compass bearing. The concrete map is chosen once from the configured engine
 * and the device's capabilities. After recreation it is found again by the "wrapper" tag, and it
 * is only added as a child on first creation. Location arrives through a listener registered in
 * onResume and removed in onPause, and compass readings come from an OrientationTracker started
 * and stopped alongside it. Both values live in observable properties whose change handlers push
 * position and bearing to the child, with bearing pushes throttled.
 */
package com.zenberel.delivery.ui.maps

import android.content.Context
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.model.LatLng
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import location.LocationProvider
import location.LocationProviderListener
import ru.mibetec.base.model.location.OrientationTracker
import ru.mibetec.base.utils.Coordinates
import ru.mibetec.map.base.BaseMapWrapperFragment
import ru.mibetec.map.base.ColoredPolygon
import ru.mibetec.map.base.MapMarker
import ru.mibetec.map.base.Polyline
import ru.mibetec.map.google.GoogleMapWrapperFragment
import ru.mibetec.map.osm.OsmMapWrapperFragment
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.appconfig.client.local.MapEngine

class MapWrapperFragment : BaseMapWrapperFragment(), HasAndroidInjector {

    /**
     * Resolved on first use. After recreation the fragment manager has already restored the child
     * under the "wrapper" tag, so that child is reused instead of a second map being built.
     * Creating a new one reads provider, so the first access must come after onAttach has injected
     * it.
     */
    private val wrapperFragment: BaseMapWrapperFragment by lazy {
        (childFragmentManager.findFragmentByTag("wrapper") as? BaseMapWrapperFragment) ?: createMapWrapper()
    }

    private val locator: LocationProvider by lazy { LocationProvider.getInstance() }

    private val compass: OrientationTracker by lazy {
        // Built with the application context, so the tracker holds no reference to the host
        // activity. Each reading is written to bearing, whose observer decides whether to redraw.
        OrientationTracker(requireContext().applicationContext) { newBearing ->
            bearing = newBearing
        }
    }

    @Inject
    lateinit var provider: AppConfigRepository

    @Inject
    lateinit var injector: DispatchingAndroidInjector<Any>

    /**
     * Writes go through LocationObserver, which pushes a non-null value to the child map together
     * with the current bearing, without any throttling.
     */
    private var location: Location? by LocationObserver(null, this)
    private var bearing: Float by BearingObserver(0f, this)

    /**
     * Minimum gap between bearing-driven redraws. lastUpdateTime records the last such redraw, and
     * only BearingObserver updates it.
     */
    private val updateIntervalMs = 750L
    private var lastUpdateTime = 0L

    private val locationListener = object : LocationProviderListener {

        override fun onLocationChanged(location: Location) {
            this@MapWrapperFragment.location = location
        }

        override fun onLocationUnavailable() {
        }
    }

    // Picks the map implementation from the configured engine and what the device supports.
    private fun createMapWrapper(): BaseMapWrapperFragment {
        val engine: MapEngine = provider.clientConfig.mapEngine

        // True only when Google Play services report ConnectionResult.SUCCESS for this context.
        val locationPermissionGranted = GoogleApiAvailability
            .getInstance()
            .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS

        // True when the device lists the "armeabi" ABI among its supported ABIs.
        val supportedOnDevice = Build.SUPPORTED_ABIS.contains("armeabi")

        // Falls back to OSM whenever the configured engine's condition fails. For example, GOOGLE
        // without Play services and KAKAO on a device without armeabi both yield
        // OsmMapWrapperFragment, as does any other engine value.
        return when {
            engine == MapEngine.KAKAO && supportedOnDevice -> {
                // Loaded by class name through reflection, so the class is resolved only at
                // runtime. If it is absent, Class.forName throws ClassNotFoundException.
                Class.forName("ru.mibetec.map.kakao.KakaoMapWrapperFragment")
                    .newInstance() as BaseMapWrapperFragment
            }
            engine == MapEngine.GOOGLE && locationPermissionGranted -> {
                GoogleMapWrapperFragment()
            }
            else -> {
                OsmMapWrapperFragment()
            }
        }
    }

    override fun removeMarker(marker: MapMarker) = wrapperFragment.removeMarker(marker)
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so provider and injector are set before child
        // fragments or the lazy wrapper creation can use them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.delivery.korea.R.layout.fragment_map_wrapper, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Stops both feeds while paused. onResume restarts them, so each pause and resume pair
        // registers the listener exactly once.
        compass.stop()
        locator.removeListener(locationListener)
    }

    override fun onResume() {
        super.onResume()
        compass.start()
        locator.addListener(locationListener)
        // Replays the last known fix at once, so the marker appears without waiting for the next
        // provider callback. The fix goes through the same listener path as live updates.
        locator.getLastLocation()?.let { locationListener.onLocationChanged(it) }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The child is added only on first creation. On restore the fragment manager re-adds it
        // itself, and wrapperFragment picks it up by tag.
        if (savedInstanceState == null) {
            childFragmentManager
                .beginTransaction()
                .replace(com.delivery.korea.R.id.container, wrapperFragment, "wrapper")
                .commit()
        }
    }

    override fun drawPolygons(polygons: List<ColoredPolygon>) = wrapperFragment.drawPolygons(polygons)

    override fun drawPolyline(polyline: Polyline) = wrapperFragment.drawPolyline(polyline)

    override fun drawPath(path: List<LatLng>, padding: Int, animate: Boolean) = wrapperFragment.drawPath(path, padding, animate)

    override fun addMarker(marker: MapMarker) = wrapperFragment.addMarker(marker)

    override fun animateCamera(
        latitude: Double,
        longitude: Double,
        zoom: Float,
        animate: Boolean
    ) = wrapperFragment.animateCamera(latitude, longitude, zoom, animate)

    override fun moveCameraTo(latitude: Double, longitude: Double, smooth: Boolean) = wrapperFragment.moveCameraTo(latitude, longitude, smooth)

    override fun clearOverlays() = wrapperFragment.clearOverlays()

    override var autoFollow: Boolean
        get() = wrapperFragment.autoFollow
        set(value) { wrapperFragment.autoFollow = value }

    override var onCameraIdleListener: (LatLng) -> Unit
        get() = wrapperFragment.onCameraIdleListener
        set(value) { wrapperFragment.onCameraIdleListener = value }

    override var onCameraMovedListener: (LatLng) -> Unit
        get() = wrapperFragment.onCameraMovedListener
        set(value) { wrapperFragment.onCameraMovedListener = value }

    override var onMarkerClickedListener: (MapMarker) -> Unit
        get() = wrapperFragment.onMarkerClickedListener
        set(value) { wrapperFragment.onMarkerClickedListener = value }

    override fun getCameraPosition(): LatLng = wrapperFragment.getCameraPosition()

    override fun getCameraBearing(): Float? = wrapperFragment.getCameraBearing()

    override fun getMetersPerPixel(): Double? = wrapperFragment.getMetersPerPixel()

    override fun hideUserMarker() { }

    override fun scrollMapBy(dxPixels: Int, dyPixels: Int) = wrapperFragment.scrollMapBy(dxPixels, dyPixels)

    override fun screenToGeo(xPixels: Int, yPixels: Int): Coordinates = wrapperFragment.screenToGeo(xPixels, yPixels)

    override fun getUserLatLng(): LatLng? = wrapperFragment.getUserLatLng()

    override fun isMapReady(): Boolean = wrapperFragment.isMapReady()

    override fun showUserMarker(location: BaseMapWrapperFragment.UserMarkerLocation) { }

    override fun zoomIn() = wrapperFragment.zoomIn()

    override fun zoomOut() = wrapperFragment.zoomOut()

    /**
     * Returns the injected dispatcher, so fragments nested under this host, such as the map
     * implementation, can be injected through it.
     */
    override fun androidInjector(): AndroidInjector<Any> = injector

    companion object

    private class LocationObserver(
        initialValue: Location?,
        private val fragment: MapWrapperFragment
    ) : ObservableProperty<Location?>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: Location?, newValue: Location?) {
            // Null assignments are ignored, so the map keeps the last position it was given.
            // Bearing is read from the host at the time of the call.
            if (newValue != null) fragment.run { wrapperFragment.updateUserLocation(newValue.latitude, newValue.longitude, bearing) }
        }
    }

    private class BearingObserver(
        initialValue: Float,
        private val fragment: MapWrapperFragment
    ) : ObservableProperty<Float>(initialValue) {

        // Bearing changes are throttled so the user marker is not redrawn on every sensor event.
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            // Example: a push at now=1000 sets lastUpdateTime to 1000. A reading at 1500 (gap 500)
            // is dropped, while one at 1800 (gap 800, more than 750) is pushed. Dropped readings
            // are still stored in bearing and reach the map with the next location update. Nothing
            // is pushed until a location exists, and the first reading after that passes because
            // lastUpdateTime starts at 0.
            val location = fragment.location
            val now = System.currentTimeMillis()
            if (location != null && now - fragment.lastUpdateTime > fragment.updateIntervalMs) {
                fragment.run { wrapperFragment.updateUserLocation(location.latitude, location.longitude, newValue) }
                fragment.lastUpdateTime = now
            }
        }
    }
}
