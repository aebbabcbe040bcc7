package jobs.execution

import android.app.NotificationManager
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.location.LocationTrackingService
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The location tracking's notification: the courier waits at order 2044's first point (its paid
 * waiting begun) and leaves it; the tracking service tells so, and its notification opens the order.
 */
class TrackingNotificationTest : ExecutionJobTest() {

    @Test
    fun leavingAWaitingPointPostsTheNotificationThatOpensTheOrder() {
        val app = RuntimeEnvironment.getApplication()
        // The courier let the app use the device's position, 5 km from the point: the courier has left it.
        position(37.53, 126.95)
        val home = signIn()
        repeat(2) { if (texts(home).contains("Invite friend suggestion")) tap(home, "Cancel") }
        tap(home, "Tab active")
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val opens = { notifications.allNotifications.mapNotNull { it.contentIntent }.lastOrNull { shadowOf(it).savedIntent.getStringExtra("order_id") == "2044" } }
        assertNull(opens())
        // Android runs the tracking service the signed-in app started; it follows the position from then on.
        val start = generateSequence { shadowOf(app).nextStartedService }.first { it.action == "LOCATION_SERVICE_START_TRACKING" }
        Robolectric.buildService(LocationTrackingService::class.java, start).create().startCommand(0, 1)
        position(37.53, 126.95)
        StepsPlayer.settleUntil(20.0) { opens() != null }
        opens()!!.send()
        player.follow()
        val details = player.current!!
        assertTrue(details.toString(), details is OrderDetailsActivity)
        assertEquals("2044", details.intent.getStringExtra("order_id"))
    }
}
