/*
 * Starts `LocationTrackingService` as the system would, feeds it a GPS fix through the shadow
 * `LocationManager` and checks the courier's `last_location` on the fake server. The order
 * matters: permissions, then sign-in, which asks for the service, then the service built from that
 * captured intent, then the fix.
 */
package jobs.background

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.zenberel.delivery.location.LocationTrackingService
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Signed in with location allowed, the tracking service sends the device's positions. */
class TrackingJobTest : JobTest() {


    @Test
    fun theTrackingServiceSendsThePosition() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        signIn()
        // The system starts the service the app asked for.
        val started = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == LocationTrackingService::class.java.name }
        // `startCommand(0, 1)` passes no flags and start id 1.
        Robolectric.buildService(LocationTrackingService::class.java, started).create().startCommand(0, 1)
        settle()
        // The device's position, as its GPS reports it.
        val manager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 37.5665
            longitude = 126.978
            accuracy = 10f
            // `time` and `elapsedRealtimeNanos` are set to now, so the fix is current when it is
            // delivered.
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
        })
        settle(2.0)
        val last = server.state().couriers.values.first { it.get("phone").asString == "821012345678" }.getAsJsonObject("last_location")
        // The latitude sent for the simulated fix, compared within 0.0001 degrees.
        assertEquals(37.5665, last.get("latitude").asDouble, 0.0001)
    }
}
