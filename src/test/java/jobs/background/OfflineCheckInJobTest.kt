package jobs.background

import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.StepsPlayer
import jobs.execution.ExecutionJobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo

/** A check-in made while the network is down is queued and sent when it comes back. */
class OfflineCheckInJobTest : ExecutionJobTest() {

    /** The device's network goes down or comes back, as the system tells the app. */
    private fun network(connected: Boolean) {
        server.setReachable(connected)
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        val state = if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        val detailed = if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED
        manager.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state))
        manager.networkCallbacks.forEach { if (connected) it.onAvailable(ShadowNetwork.newInstance(1)) else it.onLost(ShadowNetwork.newInstance(1)) }
        settle()
    }

    /** Opens order 2001, arrives at its first point and, with the network down, checks in there. */
    private fun checkInWhileOffline() {
        val details = openOrder("2001")
        tapAt(details, "#mainButton")
        tap(details, "Ok")
        network(false)
        tapAt(details, "#mainButton")
    }

    @Test
    fun aCheckInMadeOfflineIsSentWhenTheNetworkReturns() {
        checkInWhileOffline()
        player.follow()
        assertEquals(emptyList<String>(), checkIns("2001"))
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("RetryOfflineRequestsWork").get()
        assertTrue(work.toString(), work.any { it.state == WorkInfo.State.ENQUEUED })
        network(true)
        StepsPlayer.settleUntil(20.0) { checkIns("2001").isNotEmpty() }
        assertEquals(listOf("simple"), checkIns("2001"))
    }

    /**
     * The check-in sent as the network returns, with the queued job cancelled so only the reconnect sends it, brings the
     * server's order back: its point closed in the app.
     */
    @Test
    fun theOrderIsUpdatedWhenTheQueuedCheckInIsSent() {
        checkInWhileOffline()
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelUniqueWork("RetryOfflineRequestsWork")
        network(true)
        val orders = DApplication.getInstance().getAppComponent().getOrderProvider()
        StepsPlayer.settleUntil(20.0) { orders.getOrder("2001").blockingGet().addresses[0].isFinished }
        assertTrue(orders.getOrder("2001").blockingGet().addresses[0].isFinished)
    }
}
