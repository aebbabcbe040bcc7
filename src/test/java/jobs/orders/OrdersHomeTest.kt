package jobs.orders

import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrdersActivity
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListFragment
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** B1 orders home, B2 available orders (list, map, filters), B5 active list, B15 working state. */
class OrdersHomeTest : OrdersJobTest() {

    @Test
    fun homeShowsItsTabsAndTheAvailableOrders() {
        val home = signInHere()
        assertEquals(OrdersActivity::class.java, home.javaClass)
        val shown = texts(home).map { it.lowercase() }
        listOf(R.string.tab_available, R.string.tab_active, R.string.tab_completed).forEach { tab ->
            assertTrue(shown.toString(), shown.any { it.contains(home.getString(tab).lowercase()) })
        }
        assertTrue(shown.toString(), shownFragments(home).any { it is AvailableOrdersListFragment })
        tapRow(home, "1002")
        assertEquals(OrderDetailsActivity::class.java, player.current!!.javaClass)
    }

    @Test
    fun activeOrderOpensItsDetailsAndIsMarkedViewed() {
        val home = signInHere()
        val active = server.state().orders.keys.first { ownerOf(it) == COURIER && order(it)["status"].asString == "active" }
        tap(home, home.getString(R.string.tab_active))
        tapRow(home, active)
        assertEquals(OrderDetailsActivity::class.java, player.current!!.javaClass)
        assertTrue(order(active)["is_viewed_by_courier"].asBoolean)
    }

    @Test
    fun mapShowsTheAvailableOrders() {
        val home = signInHere()
        tap(home, "#stateButton")
        assertTrue(shownFragments(home).map { it.javaClass.simpleName }.toString(), shownFragments(home).any { it is AvailableOrdersMapFragment })
    }

    @Test
    fun filtersLoadAndSaveOnTheServer() {
        val home = signInHere()
        tap(home, "#filtersButton")
        assertTrue(server.state().orderFilters[COURIER] == null)
        tap(home, home.getString(R.string.courier_order_filters_save_button))
        player.follow()
        val saved = server.state().orderFilters.getValue(COURIER).map { it.asJsonObject["type"].asString }
        assertTrue(saved.toString(), saved.contains("FILTER_CAR_ORDERS"))
    }

    @Test
    fun goOnlineThenOffline() {
        val home = signInHere()
        // Not working already: choosing "not working" again sends nothing.
        tap(home, "#statusButton")
        tap(home, home.getString(R.string.btn_cancel))
        assertFalse(server.state().couriers.getValue(COURIER)["is_working"].asBoolean)
        tap(home, "#statusButton")
        tap(home, home.getString(R.string.btn_forward))
        settle()
        assertTrue(server.state().couriers.getValue(COURIER)["is_working"].asBoolean)
        assertTrue(AuthorizationManager.getInstance().courier!!.model.isWorking)
        tap(home, "#statusButton")
        tap(home, home.getString(R.string.btn_cancel))
        settle()
        assertFalse(server.state().couriers.getValue(COURIER)["is_working"].asBoolean)
    }
}
