package jobs.profile

import android.content.Intent
import android.net.Uri
import com.delivery.korea.R
import com.zenberel.delivery.ui.profile.ProfileActivity
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** D2: the courier's region changed from the profile settings (RegionListFragment, change-region). */
class RegionTest : JobTest() {

    @Test
    fun regionChosenInTheSettingsIsTheCouriersOnTheServer() {
        val home = signIn()
        home.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://courier.example/courier-app-links/profile/settings")).setPackage(home.packageName))
        player.follow()
        val settings = player.current as ProfileActivity
        tap(settings, settings.getString(R.string.profile_change_region_title))
        player.follow()
        val regions = player.current!!
        tap(regions, "Busan")
        settle()
        assertEquals(2, server.state().couriers[501]!!.get("region_id").asInt)
    }
}
