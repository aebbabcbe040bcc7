package jobs.profile

import com.delivery.korea.R
import com.zenberel.delivery.ui.profile.ProfileActivity
import com.zenberel.delivery.ui.profile.settings.edit.sections.ProfileSettingSectionEditActivity
import org.junit.Assert.assertTrue
import org.junit.Test

/** The profile settings (by the app's deep link, as a tapped link delivers it) and a section's edit screen. */
class ProfileSettingsTest : ProfileJobTest() {

    @Test
    fun settingsListTheKoreanSectionsAndOpenTheirEditScreen() {
        val settings = openLink("profile/settings") as ProfileActivity
        val shown = texts(settings)
        listOf(R.string.profile_section_personal, R.string.bank_account_title, R.string.profile_transport).forEach {
            assertTrue(shown.toString(), shown.contains(settings.getString(it)))
        }
        // The courier's region from the server.
        assertTrue(shown.contains("Seoul"))
        tap(settings, settings.getString(R.string.profile_section_personal))
        player.follow()
        val edit = player.current as ProfileSettingSectionEditActivity
        assertTrue(texts(edit).toString(), texts(edit).containsAll(listOf("Minjun", "Kim")))
    }
}
