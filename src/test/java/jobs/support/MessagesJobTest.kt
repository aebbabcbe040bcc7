package jobs.support

import com.delivery.korea.R
import com.google.gson.JsonParser
import com.zenberel.delivery.ui.announcment.AnnouncementActivity
import com.zenberel.delivery.ui.messages.MessagesActivity
import com.zenberel.delivery.StepsPlayer
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Messages and announcements, signed in from the orders home. */
class MessagesJobTest : JobTest() {

    private fun courier() = server.state().couriers.values.first { it.get("phone").asString == "821012345678" }

    @Test
    fun aReadMessageStaysRead() {
        val home = signIn()
        tap(home, "#messagesButton")
        player.follow()
        val messages = player.current as MessagesActivity
        assertTrue(texts(messages).containsAll(listOf("Welcome! Your courier account is active.", "New rates for evening deliveries from Monday.")))
        assertEquals(3, messages.list.unreadNotificationsCount)
        // The newest message first: a tap on its row (its date; its text takes taps of its own links).
        tap(messages, "#timeView")
        StepsPlayer.settleUntil(20.0) { courier().has("last_read_notification_id") }
        assertEquals(3, courier().get("last_read_notification_id").asInt)
        assertEquals(0, messages.list.unreadNotificationsCount)
        // Fetched again, the inbox still counts it read.
        messages.list.update()
        settle()
        assertEquals(0, messages.list.unreadNotificationsCount)
    }

    @Test
    fun anUnreadAnnouncementMustBeConfirmedOnce() {
        server.state().support.getAsJsonArray("announces").add(JsonParser.parseString(
            """{"announce_id": 7, "text": "<p>The terms of service were updated.</p>", "created_datetime": "2026-12-01T00:00:00+09:00"}"""))
        signIn()
        val announcement = player.current as AnnouncementActivity
        // Back does not leave it, and it cannot be confirmed before the box is ticked.
        announcement.onBackPressed()
        assertFalse(announcement.isFinishing)
        assertFalse(announcement.findViewById<android.view.View>(R.id.confirmButton).isEnabled)
        tap(announcement, "#agreeCheckbox")
        tap(announcement, "#confirmButton")
        player.follow()
        StepsPlayer.settleUntil(20.0) { courier().has("last_read_announcement_id") }
        assertEquals(7, courier().get("last_read_announcement_id").asInt)
        // Back on the home, it does not come back.
        assertFalse(player.current is AnnouncementActivity)
    }
}
