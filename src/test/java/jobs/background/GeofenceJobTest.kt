/*
 * Drives the app's geofence receiver directly with a hand-built intent shaped like a Play services
 * geofencing event, then reads the fake server's courier record to see whether a position was
 * sent. `enter` writes a `Geofence` into parcel bytes, attaches the triggering `Location` and
 * calls `onReceive` synchronously. The test needs location permission and a signed-in courier
 * before any event: it sends a mock event first, then a real one.
 */
package jobs.background

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Parcel
import com.google.android.gms.location.Geofence
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.location.LocationTrackingService
import com.zenberel.delivery.location.geofence.GeofenceBroadcastReceiver
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An ENTER event of an active point's geofence, as Play services deliver it, sends the position; a mock one does not. */
class GeofenceJobTest : JobTest() {


    /**
     * Finds the signed-in courier in the fake server state by phone; `first` throws if no courier
     * matches.
     */
    private fun courier() = server.state().couriers.values.first { it.get("phone").asString == "821012345678" }

    /** The geofencing event Play services hand the app's receiver: the transition, the geofences and the position. */
    private fun enter(requestId: String, mock: Boolean) {
        val geofence = Geofence.Builder().setRequestId(requestId).setCircularRegion(37.5703, 126.9794, 300f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build()
        // The geofence-list extra carries each geofence as raw parcel bytes, so the geofence is
        // written into a `Parcel` and marshalled.
        val parcel = Parcel.obtain()
        (geofence as android.os.Parcelable).writeToParcel(parcel, 0)
        // About 22 m south and 35 m west of the geofence centre, well inside its 300 m radius;
        // `isMock` is the only thing that differs between the two calls.
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 37.5701
            longitude = 126.9790
            accuracy = 10f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
            isMock = mock
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), GeofenceBroadcastReceiver::class.java)
            .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(parcel.marshall()))
            .putExtra("com.google.android.location.intent.extra.triggering_location", location)
        // `marshall` has already copied the bytes into an array, so recycling the parcel leaves
        // the intent's extra intact.
        parcel.recycle()
        GeofenceBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), intent)
    }

    @Test
    fun enteringAPointsGeofenceSendsThePosition() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        signIn()
        // A mock position (a location-faking app) is ignored.
        enter("CHECKIN-21", mock = true)
        settle(2.0)
        // Two seconds after the mock event, the courier still has no `last_location`.
        assertFalse(courier().has("last_location"))
        enter("ARRIVAL-21", mock = false)
        StepsPlayer.settleUntil(20.0) { courier().has("last_location") }
        // Latitude from the real event's location, compared within 0.0001 degrees.
        assertEquals(37.5701, courier().getAsJsonObject("last_location").get("latitude").asDouble, 0.0001)
    }
}
