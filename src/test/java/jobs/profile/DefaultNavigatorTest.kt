package jobs.profile

import android.content.Intent
import android.net.Uri
import com.delivery.korea.R
import com.zenberel.delivery.ui.profile.ProfileActivity
import jobs.JobTest
import org.junit.Assert.assertTrue
import org.junit.Test

/** D11: the default navigator chosen in the profile settings is kept and shown on the settings row. */
class DefaultNavigatorTest : JobTest() {

    @Test
    fun navigatorChosenInTheSettingsIsKept() {
        val home = signIn()
        home.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://courier.example/courier-app-links/profile/settings")).setPackage(home.packageName))
        player.follow()
        val settings = player.current as ProfileActivity
        tap(settings, settings.getString(R.string.profile_section_navigator))
        player.follow()
        val choice = player.current!!
        tap(choice, choice.getString(R.string.map_type_kakao))
        player.follow()
        assertTrue(player.current is ProfileActivity)
        assertTrue(texts(player.current!!).toString(), texts(player.current!!).contains(settings.getString(R.string.map_type_kakao)))
    }
}
