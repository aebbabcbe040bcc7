package location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import app.base.BaseApplication
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Location fixes from the platform's GPS and network providers. The shared instance keeps the last
 * fix for everyone; [create] makes a separate provider with its own request for one-off fixes.
 * Fixes less accurate than maxAccuracyMeters are dropped.
 */
class LocationProvider private constructor(
    private var minDistanceMeters: Float,
    private var intervalMs: Long,
    private var fastestIntervalMs: Long,
    private var maxAccuracyMeters: Long,
) {
    private val listeners = CopyOnWriteArraySet<LocationProviderListener>()
    private val locationManager: LocationManager
        get() = BaseApplication.getContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var active = false
    private var lastFixTime = 0L
    private var lastLocation: Location? = null

    private val platformListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            onFix(location)
        }

        override fun onProviderDisabled(provider: String) {
            // Only when no provider is left is the location unavailable.
            if (locationManager.getProviders(true).none { it in PROVIDERS }) {
                listeners.forEach { it.onLocationUnavailable() }
            }
        }
    }

    /**
     * True when the last fix came from a mock location provider.
     */
    val isFakeLocation: Boolean
        get() = lastLocation?.isFromMockProvider == true

    fun getLastLocation(): Location? = lastLocation

    fun setLastLocation(location: Location) {
        lastLocation = location
    }

    fun addListener(listener: LocationProviderListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: LocationProviderListener) {
        listeners.remove(listener)
    }

    fun isActive(): Boolean = active

    @SuppressLint("MissingPermission")
    fun start() {
        if (active) return
        active = true
        val manager = locationManager
        for (provider in manager.getProviders(false).filter { it in PROVIDERS }) {
            manager.requestLocationUpdates(provider, intervalMs, minDistanceMeters, platformListener, Looper.getMainLooper())
        }
    }

    fun stop() {
        if (!active) return
        active = false
        locationManager.removeUpdates(platformListener)
    }

    /**
     * Changes the request; a running provider restarts with it. The priority is kept for callers
     * that pass the fused-provider constant and is not used by the platform providers.
     */
    fun requestUpdates(priority: Int, intervalMs: Long, fastestIntervalMs: Long, maxAccuracyMeters: Long) {
        this.intervalMs = intervalMs
        this.fastestIntervalMs = fastestIntervalMs
        this.maxAccuracyMeters = maxAccuracyMeters
        if (active) {
            stop()
            start()
        }
    }

    private fun onFix(location: Location) {
        // Fixes arriving faster than the fastest interval, or too inaccurate, are dropped.
        if (location.time - lastFixTime < fastestIntervalMs) return
        if (location.hasAccuracy() && location.accuracy > maxAccuracyMeters) return
        lastFixTime = location.time
        lastLocation = location
        listeners.forEach { it.onLocationChanged(location) }
    }

    companion object {
        private val PROVIDERS = setOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)

        private val shared: LocationProvider by lazy {
            LocationProvider(0f, 10_000L, 5_000L, Long.MAX_VALUE)
        }

        @JvmStatic
        fun getInstance(): LocationProvider = shared

        @JvmStatic
        fun create(minDistanceMeters: Int, intervalMs: Long, fastestIntervalMs: Long, maxAccuracyMeters: Long): LocationProvider =
            LocationProvider(minDistanceMeters.toFloat(), intervalMs, fastestIntervalMs, maxAccuracyMeters)
    }
}
