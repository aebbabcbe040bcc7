/*
 * Opens the statistics shortcut on the profile. It checks that a visible statistics fragment sits
 * one level down in the fragment tree and that the earnings appear among the shown texts.
 */
package jobs.profile

import com.delivery.korea.R
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.mibetec.ui.courier.statistics.view.CourierStatisticsFragment

/** The earnings statistics from the profile's statistics shortcut (courier-statistics by period). */
class StatisticsTest : ProfileJobTest() {

    @Test
    fun statisticsShortcutShowsTheCouriersEarnings() {
        val profile = openProfile()
        tap(profile, profile.getString(R.string.profile_sections_statistics))
        assertTrue(profile.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is CourierStatisticsFragment && it.isVisible })
        val shown = texts(profile)
        // Any of the three amounts passes, as long as some shown text contains one of them.
        assertTrue(shown.toString(), shown.any { it.contains("20,000") || it.contains("120,000") || it.contains("450,000") })
    }
}
