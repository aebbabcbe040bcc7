package jobs.support

import android.app.Activity
import com.zenberel.delivery.ui.autoupdate.required.RequiredUpdateActivity
import jobs.JobTest
import com.delivery.korea.R
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** F1: a server minimum version above the build's (2817) blocks the app from its start. */
class UpdateJobTest : JobTest() {

    @Test
    fun aHigherMinimumVersionRequiresTheUpdate() {
        server.state().serverConfig.addProperty("app_min_version", 2818)
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = app.packageManager.getActivityInfo(launch.component!!, 0).targetActivity
        val start = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity::class.java), launch).setup().get()
        // The sign-in screen the launcher hands on to is covered at once by the required update.
        val update = next(next(start)!!) as RequiredUpdateActivity
        assertTrue(texts(update).contains(update.getString(R.string.update_required_title)))
        settle()
        update.onBackPressed()
        assertFalse(update.isFinishing)
    }
}
