package jobs.background

import androidx.test.platform.app.InstrumentationRegistry
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationService
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** Config sync on foreground, the device reports of a signed-in courier. */
class SyncJobTest : JobTest() {

    @Test
    fun aChangedConfigShowsAfterTheNextForeground() {
        player.launch()
        val screen = player.current!!
        val config = DApplication.getInstance().getAppComponent().getAppConfigProvider()
        assertEquals("+8215550100", config.clientConfig.hotlinePhoneNumber)
        server.state().clientConfig.addProperty("hotline_phone_number", "+8215550199")
        // The app leaves the foreground (no screen for more than two seconds) and comes back.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen)
        settle(3.0)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen)
        settle(2.0)
        assertEquals("+8215550199", config.clientConfig.hotlinePhoneNumber)
    }

    @Test
    fun aSignedInCourierReportsItsDeviceAndApps() {
        // The push token FCM gives the app.
        Robolectric.buildService(FirebaseNotificationService::class.java).create().get().onNewToken("fcm-token-1")
        val home = signIn()
        val reports = server.state().reports
        StepsPlayer.settleUntil(10.0) { reports.containsKey("set-application-permissions") }
        assertTrue(reports.keys.toString(), reports.keys.containsAll(listOf("update-device-info", "set-application-permissions")))
        // Installed apps are reported as the app next comes to the foreground signed in.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home)
        settle(3.0)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home)
        StepsPlayer.settleUntil(20.0) { reports.containsKey("set-installed-apps") }
        assertTrue(reports.keys.toString(), reports.containsKey("set-installed-apps"))
    }
}
