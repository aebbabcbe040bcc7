/*
 * Picks another region from the list opened from the profile settings. The test then checks the
 * courier's region_id on the server, not the screen.
 */
package jobs.profile

import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.ui.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Test

/** The courier's region changed from the profile settings (RegionListFragment, change-region). */
class RegionTest : ProfileJobTest() {

    @Test
    fun regionChosenInTheSettingsIsTheCouriersOnTheServer() {
        val settings = openLink("profile/settings") as ProfileActivity
        tap(settings, settings.getString(R.string.profile_change_region_title))
        player.follow()
        val regions = player.current!!
        tap(regions, "Busan")
        // The wait and the assert read the server record, so the test passes only once the choice
        // has been stored there.
        StepsPlayer.settleUntil(20.0) { server.state().couriers[501]!!.get("region_id").asInt == 2 }
        assertEquals(2, server.state().couriers[501]!!.get("region_id").asInt)
    }
}
