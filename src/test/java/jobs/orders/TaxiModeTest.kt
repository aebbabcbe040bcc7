/*
 * Signs in as the VIP courier and checks the taxi home. Turning auto-assign on through its popup
 * must set the flag on that courier's server record, and the orders button must then show the taxi
 * tabs. A second test reads the popup's two texts from the views that should hold them.
 */
package jobs.orders

import android.widget.TextView
import com.delivery.korea.R
import com.zenberel.delivery.ui.taxi.autoassign.TaxiAutoAssignFragment
import com.zenberel.delivery.ui.taxi.home.TaxiHomeFragment
import com.zenberel.delivery.ui.taxi.tabs.TaxiTabsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Taxi mode: a VIP courier's home, the auto-assign switch and the taxi tabs. */
class TaxiModeTest : OrdersJobTest() {

    @Test
    fun vipCourierSwitchesAutoAssignAndOpensTheTabs() {
        val home = signInHere(VIP_PHONE)
        assertTrue(shownFragments(home).any { it is TaxiHomeFragment })
        // The order matters: open the popup, flip its switch, then confirm with its button. The
        // server flag is checked only after the confirming tap.
        tap(home, "#autoAssignBtn")
        tap(home, "#toggleSwitch")
        tap(home, "#button")
        assertTrue(server.state().couriers.getValue(VIP_COURIER)["is_taxi_mode_auto_assign_enabled"].asBoolean)
        // Back closes the auto-assign popup, and settle lets that finish before the orders button
        // is tapped on the home underneath.
        home.onBackPressed()
        settle()
        tap(home, "#orders")
        // The failure message lists the simple names of the shown fragments, so a miss shows what
        // was on screen instead.
        assertTrue(shownFragments(home).map { it.javaClass.simpleName }.toString(), shownFragments(home).any { it is TaxiTabsFragment })
    }

    /** The auto-assign popup shows its subtitle under the title and its hint as the switch's label. */
    @Test
    fun autoAssignPopupShowsSubtitleAndHintInTheirPlaces() {
        val home = signInHere(VIP_PHONE)
        tap(home, "#autoAssignBtn")
        // single() fails when the popup is absent or shown twice.
        val popup = shownFragments(home).filterIsInstance<TaxiAutoAssignFragment>().single().requireView()
        // Subtitle and hint are checked in separate views, so texts swapped between description
        // and label fail both asserts.
        assertEquals("Auto assign popup subtitle", popup.findViewById<TextView>(R.id.description).text.toString())
        assertEquals("Auto assign popup hint", popup.findViewById<TextView>(R.id.label).text.toString())
    }
}
