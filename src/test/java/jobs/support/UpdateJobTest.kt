package jobs.support

import com.zenberel.delivery.ui.autoupdate.required.RequiredUpdateActivity
import jobs.JobTest
import com.delivery.korea.R
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Test

/** A server minimum version above the build's (2817) blocks the app from its start. */
class UpdateJobTest : JobTest() {

    @Test
    fun aHigherMinimumVersionRequiresTheUpdate() {
        server.state().serverConfig.addProperty("app_min_version", 2818)
        player.launch()
        // The sign-in screen the launcher hands on to is covered at once by the required update.
        val update = player.current as RequiredUpdateActivity
        assertTrue(texts(update).contains(update.getString(R.string.update_required_title)))
        settle()
        update.onBackPressed()
        assertFalse(update.isFinishing)
    }
}
