package jobs.support

import android.app.Activity
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import com.delivery.korea.R
import com.zenberel.delivery.ui.about.AboutActivity
import com.zenberel.delivery.ui.help.article.HelpInstructionFragment
import com.zenberel.delivery.ui.messages.NewMessageActivity
import com.zenberel.delivery.ui.messages.ReportTopicsActivity
import com.zenberel.delivery.ui.notification_settings.NotificationSettingsActivity
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** E2-E5: the help menu from the sign-in screen's help button, and what its rows open. */
class HelpJobTest : JobTest() {

    /** Launcher -> sign-in by phone -> its help button: the help menu. */
    private fun openHelp(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = app.packageManager.getActivityInfo(launch.component!!, 0).targetActivity
        val signIn = next(Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity::class.java), launch).setup().get())!!
        settle()
        tap(signIn, "#helpButton")
        return next(signIn)!!
    }

    /** A row of a list view, as a finger's tap on it would: the list's item click. */
    private fun tapRow(activity: Activity, text: String) {
        val list = generateSequence(listOf(activity.window.decorView)) { views -> views.flatMap { (it as? ViewGroup)?.children ?: emptySequence() }.takeIf { it.isNotEmpty() } }
            .flatten().filterIsInstance<ListView>().first()
        val row = list.children.first { row -> (row as? TextView)?.text == text || (row as? ViewGroup)?.children?.any { (it as? TextView)?.text == text } == true }
        list.performItemClick(row, list.getPositionForView(row), 0)
        settle()
    }

    @Test
    fun helpMenuOpensAnArticle() {
        val help = openHelp()
        assertTrue(texts(help).toString(), texts(help).containsAll(listOf("Getting started", "Money", help.getString(R.string.about_title))))
        tap(help, "Getting started")
        tap(help, "How to take an order")
        val shown = (help as FragmentActivity).supportFragmentManager.findFragmentById(R.id.rootView)
        assertTrue(shown is HelpInstructionFragment)
        assertEquals("How to take an order", texts(help).first())
    }

    @Test
    fun reportAnErrorWithItsTopic() {
        val help = openHelp()
        tap(help, help.getString(R.string.report_title))
        val report = next(help) as NewMessageActivity
        // No topic yet: refused, nothing sent.
        tap(report, "#sendButton")
        tap(report, "#themeTextView")
        val topics = next(report) as ReportTopicsActivity
        tapRow(topics, "Map or location is wrong")
        shadowOf(report).receiveResult(shadowOf(report).nextStartedActivityForResult.intent, shadowOf(topics).resultCode, shadowOf(topics).resultIntent)
        // Too short for a report (3 characters in Korea): refused.
        type(report, "#messageField", "ab")
        tap(report, "#sendButton")
        assertTrue(server.state().messages.isEmpty())
        type(report, "#messageField", "The map shows the wrong street")
        tap(report, "#sendButton")
        settle(2.0)
        val sent = server.state().messages.single()
        assertEquals("22", sent.get("report_topic_id").asString)
        assertEquals("The map shows the wrong street", sent.get("description").asString)
        assertTrue(report.isFinishing)
    }

    @Test
    fun aboutShowsTheVersion() {
        val help = openHelp()
        tap(help, help.getString(R.string.about_title))
        val about = next(help) as AboutActivity
        assertTrue(texts(about).toString(), texts(about).any { it.endsWith("v2.89.4 (2817)") })
    }

    @Test
    fun notificationSettingsShowTheChannels() {
        val help = openHelp()
        tap(help, help.getString(R.string.hidden_reason_on_demand_mode_settings))
        val settings = next(help) as NotificationSettingsActivity
        println("NOTIF " + texts(settings))
        assertFalse(texts(settings).isEmpty())
    }
}
