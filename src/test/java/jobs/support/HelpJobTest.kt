/*
 * Drives the help menu reached from the sign-in screen's help button and checks what its rows
 * open: an article, the error report form, the about screen and the notification settings.
 * openHelp launches the app, taps the help button and hands over to open, which calls
 * player.follow so the player moves to the activity that tap started, then casts it to the
 * expected class. Every test here begins with openHelp, so each case starts from a fresh launch.
 * The report test also reads the server's recorded messages to see what the form actually sent.
 */
package jobs.support

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.delivery.korea.R
import com.zenberel.delivery.ui.about.AboutActivity
import com.zenberel.delivery.ui.help.HelpActivity
import com.zenberel.delivery.ui.help.article.HelpInstructionFragment
import com.zenberel.delivery.ui.messages.NewMessageActivity
import com.zenberel.delivery.ui.messages.ReportTopicsActivity
import com.zenberel.delivery.ui.notification_settings.NotificationSettingsActivity
import com.zenberel.delivery.StepsPlayer
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The help menu from the sign-in screen's help button, and what its rows open. */
class HelpJobTest : JobTest() {

    /** Launcher -> sign-in by phone -> its help button: the help menu. */
    private fun openHelp(): Activity {
        player.launch()
        tap(player.current!!, "#helpButton")
        return open(HelpActivity::class.java)
    }

    /** The screen the last tap opened, of the given type. */
    private fun <T : Activity> open(type: Class<T>): T {
        player.follow()
        // Class.cast throws when the current screen is of another type, and it returns null when
        // there is none, which !! turns into a failure, so a wrong navigation fails here rather
        // than at a later tap.
        return type.cast(player.current)!!
    }

    @Test
    fun helpMenuOpensAnArticle() {
        val help = openHelp()
        assertTrue(texts(help).toString(), texts(help).containsAll(listOf("Getting started", "Money", help.getString(R.string.about_title))))
        tap(help, "Getting started")
        tap(help, "How to take an order")
        // No follow is needed: the article is checked as a fragment in rootView of the same help
        // activity, and its title is then the first text on screen.
        assertTrue((help as FragmentActivity).supportFragmentManager.findFragmentById(R.id.rootView) is HelpInstructionFragment)
        assertEquals("How to take an order", texts(help).first())
    }

    @Test
    fun reportAnErrorWithItsTopic() {
        val help = openHelp()
        tap(help, help.getString(R.string.report_title))
        val report = open(NewMessageActivity::class.java)
        // No topic yet: refused.
        tap(report, "#sendButton")
        tap(report, "#themeTextView")
        tap(open(ReportTopicsActivity::class.java), "Map or location is wrong")
        // Picking a topic must return to the same report instance, not a new form.
        assertEquals(report, open(NewMessageActivity::class.java))
        // Too short for a report (3 characters in Korea): refused.
        type(report, "#messageField", "ab")
        tap(report, "#sendButton")
        // Two sends have been tried by now, one without a topic and one with too short a text; an
        // empty server list shows that neither reached it.
        assertTrue(server.state().messages.isEmpty())
        type(report, "#messageField", "The map shows the wrong street")
        tap(report, "#sendButton")
        // Sending is asynchronous, so the test settles until the server records a message;
        // single() then also fails if more than one was sent.
        StepsPlayer.settleUntil(20.0) { server.state().messages.isNotEmpty() }
        val sent = server.state().messages.single()
        assertEquals("22", sent.get("report_topic_id").asString)
        assertEquals("The map shows the wrong street", sent.get("description").asString)
        // A successful send closes the form by itself.
        assertTrue(report.isFinishing)
    }

    @Test
    fun aboutShowsTheVersion() {
        val help = openHelp()
        tap(help, help.getString(R.string.about_title))
        val about = open(AboutActivity::class.java)
        // endsWith allows any text before the version and build number.
        assertTrue(texts(about).toString(), texts(about).any { it.endsWith("v2.89.4 (2817)") })
    }

    @Test
    fun notificationSettingsShowTheChannels() {
        val help = openHelp()
        // This row is found by the text of that string resource, and it must open the notification
        // settings screen.
        tap(help, help.getString(R.string.hidden_reason_on_demand_mode_settings))
        val settings = open(NotificationSettingsActivity::class.java)
        assertTrue(texts(settings).toString(), texts(settings).contains(settings.getString(R.string.notification_settings_title)))
    }
}
