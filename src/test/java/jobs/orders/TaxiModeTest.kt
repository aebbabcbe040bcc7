package jobs.orders

import com.zenberel.delivery.ui.taxi.home.TaxiHomeFragment
import com.zenberel.delivery.ui.taxi.tabs.TaxiTabsFragment
import org.junit.Assert.assertTrue
import org.junit.Test

/** Taxi mode: a VIP courier's home, the auto-assign switch and the taxi tabs. */
class TaxiModeTest : OrdersJobTest() {

    @Test
    fun vipCourierSwitchesAutoAssignAndOpensTheTabs() {
        val home = signInHere(VIP_PHONE)
        assertTrue(shownFragments(home).any { it is TaxiHomeFragment })
        tap(home, "#autoAssignBtn")
        tap(home, "#toggleSwitch")
        tap(home, "#button")
        assertTrue(server.state().couriers.getValue(VIP_COURIER)["is_taxi_mode_auto_assign_enabled"].asBoolean)
        home.onBackPressed()
        settle()
        tap(home, "#orders")
        assertTrue(shownFragments(home).map { it.javaClass.simpleName }.toString(), shownFragments(home).any { it is TaxiTabsFragment })
    }
}
