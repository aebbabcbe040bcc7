package jobs.support

import android.widget.CheckBox
import android.widget.ListView
import com.delivery.korea.R
import com.google.gson.JsonParser
import com.zenberel.delivery.ui.announcment.AnnouncementActivity
import com.zenberel.delivery.ui.messages.MessagesActivity
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** E1 messages and E7 announcements, signed in from the orders home. */
class MessagesJobTest : JobTest() {

    private fun courier() = server.state().couriers.values.first()

    @Test
    fun aReadMessageStaysRead() {
        val home = signIn()
        tap(home, "#messagesButton")
        val messages = next(home) as MessagesActivity
        assertTrue(texts(messages).containsAll(listOf("Welcome! Your courier account is active.", "New rates for evening deliveries from Monday.")))
        assertEquals(3, messages.list.unreadNotificationsCount)
        // The newest message is the first row after the list's hint row.
        val list = messages.findViewById<android.view.View>(R.id.contentContainer).let { generateSequence(listOf(it)) { views -> views.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.takeIf { it.isNotEmpty() } }.flatten() }
            .filterIsInstance<ListView>().first()
        list.performItemClick(null, 1, 0)
        settle()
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
        val home = signIn()
        val announcement = next(home) as AnnouncementActivity
        // It cannot be left with Back, nor confirmed before the box is ticked.
        announcement.onBackPressed()
        assertFalse(announcement.isFinishing)
        assertFalse(announcement.findViewById<android.view.View>(R.id.confirmButton).isEnabled)
        announcement.findViewById<CheckBox>(R.id.agreeCheckbox).performClick()
        tap(announcement, "#confirmButton")
        settle()
        assertTrue(announcement.isFinishing)
        assertEquals(7, courier().get("last_read_announcement_id").asInt)
        // Back on the home, it does not come back.
        org.robolectric.Robolectric.buildActivity(home.javaClass, home.intent).setup()
        settle()
        assertNull(org.robolectric.Shadows.shadowOf(home).nextStartedActivity)
    }
}
