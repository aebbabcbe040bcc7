package jobs.profile

import com.delivery.korea.R
import com.zenberel.delivery.ui.profile.ProfileActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/** The default navigator chosen in the profile settings is kept and shown on the settings row. */
class DefaultNavigatorTest : ProfileJobTest() {

    @Test
    fun navigatorChosenInTheSettingsIsKept() {
        val settings = openLink("profile/settings") as ProfileActivity
        tap(settings, settings.getString(R.string.profile_section_navigator))
        player.follow()
        val choice = player.current!!
        tap(choice, choice.getString(R.string.map_type_kakao))
        player.follow()
        assertTrue(player.current is ProfileActivity)
        assertTrue(texts(player.current!!).toString(), texts(player.current!!).contains(settings.getString(R.string.map_type_kakao)))
    }
}
