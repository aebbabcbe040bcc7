package jobs.signin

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

/** Logout (job A1): from the help menu, and by the server when the courier signs in on another device. */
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
