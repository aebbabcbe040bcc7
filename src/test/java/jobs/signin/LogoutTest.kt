package jobs.signin

import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity
import jobs.JobTest
import org.junit.Test

/** Logout (job A1): from the help menu, from the profile settings, and by the server for another device. */
class LogoutTest : JobTest() {

    @Test
    fun explore() {
        val home = signIn(WAITING_PHONE)
        player.report()
    }

    companion object {
        /** A courier whose registration waits for approval (seed 821055500002). */
        private const val WAITING_PHONE = "01055500002"
    }
}
