package jobs.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.zenberel.delivery.ui.profile.ProfileActivity
import jobs.JobTest

/** The profile and money tests' opening: signed in as the seed courier, then the profile or one of the app's links. */
abstract class ProfileJobTest : JobTest() {

    /** The profile from the activity bar's profile button. */
    protected fun openProfile(): ProfileActivity {
        tap(signIn(), "#profileButton")
        player.follow()
        return player.current as ProfileActivity
    }

    /** The screen of the app's link `courier-app-links/[path]`, delivered as a tapped link is. */
    protected fun openLink(path: String): Activity {
        val home = signIn()
        home.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://courier.example/courier-app-links/$path")).setPackage(home.packageName))
        player.follow()
        return player.current!!
    }
}
