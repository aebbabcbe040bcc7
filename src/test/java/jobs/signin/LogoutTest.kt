package jobs.signin

import android.content.Intent
import android.net.Uri
import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.mibetec.base.model.session.PrefsSessionStore
import java.net.HttpURLConnection
import java.net.URL

/** Logout: from the help menu, and by the server when the courier signs in on another device. */
class LogoutTest : JobTest() {

    @Test
    fun logoutFromTheHelpMenuReturnsToSignIn() {
        // The help menu offers logout while the courier's registration waits for approval.
        val home = signIn(WAITING_PHONE)
        tap(home, "<ic_help>")
        player.follow()
        val help = player.current!!
        tap(help, help.getString(R.string.logout_button))
        // The confirmation's own button.
        tap(help, help.getString(R.string.logout_button))
        player.follow()
        assertEquals(UnauthorizedActivity::class.java, player.current!!.javaClass)
        assertTrue(StepsPlayer.isShown(player.current!!, "#phoneEditText"))
        assertNull(PrefsSessionStore.getSharedInstance().session)
    }

    @Test
    fun logoutFromTheProfileSettingsReturnsToSignIn() {
        val home = signIn()
        home.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://courier.example/courier-app-links/profile/settings")).setPackage(home.packageName))
        player.follow()
        val settings = player.current!!
        // The logout row comes after the section rows.
        StepsPlayer.scrollTo(settings, "#logoutButton")
        tap(settings, "#logoutButton")
        // The confirmation's own button.
        tap(settings, settings.getString(R.string.logout_button))
        StepsPlayer.settleUntil(20.0) { player.follow(); player.current is UnauthorizedActivity }
        assertEquals(UnauthorizedActivity::class.java, player.current!!.javaClass)
        assertTrue(StepsPlayer.isShown(player.current!!, "#phoneEditText"))
        assertNull(PrefsSessionStore.getSharedInstance().session)
    }

    @Test
    fun aSessionEndedByAnotherDeviceReturnsToSignInWithItsMessage() {
        val home = signIn(WAITING_PHONE)
        // A report from the help menu, written.
        tap(home, "<ic_help>")
        player.follow()
        tap(player.current!!, player.current!!.getString(R.string.report_title))
        player.follow()
        tap(player.current!!, "#themeTextView")
        player.follow()
        tap(player.current!!, "The app crashes")
        player.follow()
        type(player.current!!, "#messageField", "The map does not open")
        // Meanwhile the courier signs in on another phone, and the server ends this device's session.
        post("send-verification-sms", "phone=$WAITING_COURIER&unique_device_id=another")
        post("login", "phone=$WAITING_COURIER&code=${server.state().lastSms()}&unique_device_id=another")
        // The report goes with the session the server no longer knows.
        tap(player.current!!, "#sendButton")
        StepsPlayer.settleUntil(20.0) { player.follow(); player.current is UnauthorizedActivity }
        assertEquals(UnauthorizedActivity::class.java, player.current!!.javaClass)
        assertTrue(texts(player.current!!).contains(player.current!!.getString(R.string.error_logged_on_another_device)))
    }

    /** A call to the stand-in server as another device makes it. */
    private fun post(method: String, form: String) {
        val connection = URL("${server.baseUrl()}/api/courier/1.0/$method").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(form.toByteArray()) }
        connection.inputStream.use { it.readBytes() }
    }

    companion object {
        /** A courier whose registration waits for approval (seed 821055500002). */
        private const val WAITING_PHONE = "01055500002"
        private const val WAITING_COURIER = "821055500002"
    }
}
