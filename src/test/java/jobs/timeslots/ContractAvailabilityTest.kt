/*
 * Sends a contract-availability push read from a JSON test resource and checks both ways it can
 * appear. Sent immediately, it shows as a dialog over the signed-in home, and the dialog's button
 * opens the time slots. Marked after_tap, it is posted as a system notification. The second test
 * builds its push by editing the file's text and writing it to a temporary file, then reads the
 * posted notifications through Robolectric's shadow of NotificationManager.
 */
package jobs.timeslots

import android.app.NotificationManager
import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.ui.timeslots.TimeslotsActivity
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The contract-availability action push, shown over the current screen; its button opens the time slots. */
class ContractAvailabilityTest : JobTest() {

    @Test
    fun theActionPushShowsItsDialogAndTheButtonOpensTheTimeslots() {
        val home = signIn()
        player.push(File(javaClass.getResource("/runs/push-contract-availability.json")!!.toURI()))
        StepsPlayer.settleUntil(20.0) { "New slots tomorrow" in texts(home) }
        assertTrue(texts(home).toString(), "More time slots are open for booking." in texts(home))
        tap(home, "Contract availability dialog button positive")
        player.follow()
        assertTrue(player.current.toString(), player.current is TimeslotsActivity)
    }

    /** The same push to be shown after a tap, without a body: a notification under the app's name. */
    @Test
    fun anAfterTapPushWithoutABodyPostsANotification() {
        signIn()
        val push = File(javaClass.getResource("/runs/push-contract-availability.json")!!.toURI()).readText()
            .replace("\"body\": \"More time slots are open for booking.\", ", "")
            .replace("\"immediately\"", "\"after_tap\"")
        player.push(File.createTempFile("push", ".json").apply { deleteOnExit(); writeText(push) })
        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        StepsPlayer.settleUntil(20.0) { notifications.allNotifications.isNotEmpty() }
        // With the body removed, the title is expected to be the app's name, read from the
        // "android.title" extra, which is the key Notification.EXTRA_TITLE names.
        assertEquals(app.getString(R.string.app_name), notifications.allNotifications.single().extras.getString("android.title"))
    }
}
