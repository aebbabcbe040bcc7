/*
 * Builds the app's FCM service with Robolectric and calls `onMessageReceived` with a data-only
 * `RemoteMessage`, so the `type` key picks the handler. Results are read from the shadow
 * `NotificationManager`, by following a notification's content intent into the inbox and on to the
 * message screen, and from the fake server's messages. A push that arrives with the app launched
 * but nobody signed in shows no notification.
 */
package jobs.background

import android.app.NotificationManager
import android.content.Context
import com.delivery.korea.R
import com.google.firebase.messaging.RemoteMessage
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationService
import com.zenberel.delivery.ui.messages.MessagesActivity
import com.zenberel.delivery.ui.messages.SingleMessageActivity
import com.zenberel.delivery.StepsPlayer
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push the host delivers to the app's messaging service, handled by the handler of its type. */
class PushJobTest : JobTest() {

    /** As FCM hands a message's data to the service. */
    private fun push(vararg data: Pair<String, String>) {
        // A fresh service per push; `create` runs its `onCreate` before the message is handed
        // over.
        Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("courier@fcm.googleapis.com").setData(mapOf(*data)).build())
        settle()
    }

    @Test
    fun aPersonalMessageIsShownAndItsTapOpensIt() {
        signIn()
        push("type" to "personal_message", "message_id" to "4", "body" to "Please call the office today.")
        val app = RuntimeEnvironment.getApplication()
        // `single` fails on zero or several notifications, so the push must post exactly one.
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals(app.getString(R.string.notification_name_personal_message), shown.extras.getString("android.title"))
        // The tap opens the inbox, which opens the message.
        val tapped = shadowOf(shown.contentIntent).savedIntent
        val inbox = Robolectric.buildActivity(MessagesActivity::class.java, tapped).setup().get()
        val message = next(inbox) as SingleMessageActivity
        assertTrue(texts(message).contains("Please call the office today."))
    }

    @Test
    fun anAppReportPushSendsTheReport() {
        signIn()
        push("type" to "send_app_report")
        StepsPlayer.settleUntil(20.0) { server.state().messages.isNotEmpty() }
        // The report arrives as the only server message, its description starting with
        // `AutoReport`.
        assertTrue(server.state().messages.single().get("description").asString.startsWith("AutoReport"))
    }

    @Test
    fun aPushWithoutAUserIsDropped() {
        player.launch()
        // The app is only launched, with no sign-in.
        push("type" to "personal_message", "message_id" to "4", "body" to "Please call the office today.")
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }
}
