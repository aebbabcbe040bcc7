package jobs.profile

import com.delivery.korea.R
import com.zenberel.delivery.ui.profile.wallet.WalletFragment
import org.junit.Assert.assertTrue
import org.junit.Test

/** The profile from the activity bar's profile button, with the courier's card and shortcuts. */
class ProfileTest : ProfileJobTest() {

    @Test
    fun profileButtonShowsTheCourierAndItsShortcutsOpenTheirScreens() {
        val profile = openProfile()
        val shown = texts(profile)
        assertTrue(shown.toString(), shown.contains("Minjun Kim"))
        // Today's earnings from courier-statistics.
        assertTrue(shown.toString(), shown.contains("₩15,000"))
        tap(profile, profile.getString(R.string.profile_sections_wallet))
        assertTrue(profile.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is WalletFragment && it.isVisible })
        assertTrue(texts(profile).toString(), texts(profile).contains("₩120,000"))
    }
}
