/*
 * Drives the orders home as a courier signed in through signInHere and checks both the screens and
 * the server's state. Tests tap tabs, rows and buttons, then read server.state() for what the app
 * sent, such as viewed flags, saved filters and working status. Some tests change that state
 * before signing in, by adding orders or changing config. The paging test also holds the state
 * object's monitor on a second thread so a request stays pending while the network is dropped.
 */
package jobs.orders

import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrdersActivity
import com.zenberel.delivery.ui.orders.available.AvailableOrdersFragment
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListFragment
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapFragment
import com.zenberel.delivery.ui.profile.ProfileActivity
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.osmdroid.views.overlay.Marker
import ru.mibetec.map.osm.OsmMapView

/** Orders home, available orders (list, map, filters), active and completed lists, working state. */
class OrdersHomeTest : OrdersJobTest() {

    @Test
    fun homeShowsItsTabsAndTheAvailableOrders() {
        val home = signInHere()
        assertEquals(OrdersActivity::class.java, home.javaClass)
        // Case is ignored on both sides, so a tab that shows its label in another case still
        // matches its string resource.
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
        // The first order in the server state owned by COURIER with status "active"; first throws
        // if the seed has none.
        val active = server.state().orders.keys.first { ownerOf(it) == COURIER && order(it)["status"].asString == "active" }
        tap(home, home.getString(R.string.tab_active))
        tapRow(home, active)
        assertEquals(OrderDetailsActivity::class.java, player.current!!.javaClass)
        // Read after the details open: opening the order must have set this flag on the server.
        assertTrue(order(active)["is_viewed_by_courier"].asBoolean)
    }

    @Test
    fun completedListShowsTheDeliveredOrders() {
        val home = signInHere()
        tap(home, home.getString(R.string.tab_completed))
        // The list fills asynchronously; waiting for 1102 first means scrollTo works on a
        // populated list.
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(home, "1102") }
        StepsPlayer.scrollTo(home, "1101")
        assertTrue(StepsPlayer.isShown(home, "1101"))
        tapRow(home, "1101")
        assertEquals(OrderDetailsActivity::class.java, player.current!!.javaClass)
    }

    /** The list's next page loads while the courier pulls it to refresh, and the refresh fails (the network lost): the page is no longer shown loading. */
    @Test
    fun aFailedRefreshDuringAPageLoadEndsThePageLoading() {
        // 20 more delivered orders: the first page comes back full, so another can be loaded.
        repeat(20) { i ->
            val id = "13${i + 10}"
            // Copies of order 1101 with ids 1310 to 1329 (i = 0 gives "1310", i = 19 gives
            // "1329"). deepCopy leaves 1101 itself untouched, and point ids become the order id
            // plus the index, e.g. "13100".
            server.state().orders[id] = order("1101").deepCopy().apply {
                addProperty("order_id", id)
                addProperty("order_name", id)
                getAsJsonArray("points").forEachIndexed { n, point -> point.asJsonObject.addProperty("point_id", "$id$n") }
            }
            // Assigning the copies to COURIER puts them in this courier's completed list.
            server.state().orderCouriers[id] = COURIER
        }
        val home = signInHere()
        tap(home, home.getString(R.string.tab_completed))
        // 1329 is the last copy; once it shows, the first page has arrived.
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(home, "1329") }
        StepsPlayer.scrollTo(home, home.getString(R.string.paging_press_to_load))
        // The server holds the page's request while the network is lost and the list is pulled.
        val held = CountDownLatch(1)
        val release = CountDownLatch(1)
        // The thread takes the monitor of server.state() and keeps it until release is counted
        // down. held.await makes sure the monitor is taken before the page tap.
        val hold = thread { synchronized(server.state()) { held.countDown(); release.await() } }
        held.await()
        tap(home, home.getString(R.string.paging_press_to_load))
        settle()
        // Dropped only after the page request has been issued, so that request is in flight while
        // the pull-to-refresh fails.
        server.setReachable(false)
        StepsPlayer.pull(home, "1310")
        settle(2.0)
        // Released only after the failed refresh has settled, so the held page request completes
        // afterwards; join and settle let its result reach the list.
        release.countDown()
        hold.join()
        settle()
        // The server is reachable again before the final checks scroll the list.
        server.setReachable(true)
        StepsPlayer.scrollTo(home, home.getString(R.string.paging_failed))
        // The failed paging row shows, and no loading indicator remains for the page.
        assertFalse(StepsPlayer.isShown(home, home.getString(R.string.loading)))
        repeat(20) { server.state().orders.remove("13${it + 10}") }
    }

    @Test
    fun mapShowsTheAvailableOrders() {
        val home = signInHere()
        tap(home, "#stateButton")
        assertTrue(shownFragments(home).map { it.javaClass.simpleName }.toString(), shownFragments(home).any { it is AvailableOrdersMapFragment })
        // Each available order stands on the map as a marker.
        val map = StepsPlayer.views(home.window.decorView).filterIsInstance<OsmMapView>().single()
        // Markers are added asynchronously after the map fragment appears, so this waits for at
        // least one.
        StepsPlayer.settleUntil(20.0) { map.overlays.any { it is Marker } }
        assertTrue(map.overlays.toString(), map.overlays.count { it is Marker } >= 2)
    }

    @Test
    fun aFilterChosenAndSavedChangesTheAvailableList() {
        // The server lets the courier refresh the list at once (its config's 30 s would be waited out by a user).
        server.state().serverConfig.addProperty("available_orders_refresh_interval_milliseconds", 0)
        val home = signInHere()
        StepsPlayer.scrollTo(home, "1004")
        assertTrue(StepsPlayer.isShown(home, "1004"))
        // Closed without saving: the server keeps its filters.
        tap(home, "#filtersButton")
        // awaitShown returns whichever activity is in front once the option is found, so the tap
        // goes to that screen.
        tap(awaitShown("Orders by car"), "Orders by car")
        tap(home, home.getString(R.string.courier_order_filters_cancel_button))
        // No entry for COURIER means the cancel sent no filters.
        assertTrue(server.state().orderFilters[COURIER] == null)
        // Orders by car switched off and saved: the list the server returns has no car order.
        tap(home, "#filtersButton")
        tap(awaitShown("Orders by car"), "Orders by car")
        tap(home, home.getString(R.string.courier_order_filters_save_button))
        StepsPlayer.settleUntil(20.0) { server.state().orderFilters[COURIER] != null }
        // The saved filters are a JSON array of objects; first throws if no FILTER_CAR_ORDERS
        // entry was sent.
        val car = server.state().orderFilters.getValue(COURIER).map { it.asJsonObject }.first { it["type"].asString == "FILTER_CAR_ORDERS" }
        assertFalse(car["is_enabled"].asBoolean)
        // The first save shows the filters guide; its button closes it.
        tap(home, home.getString(R.string.courier_order_filters_action_button))
        // The pull asks for a fresh list; the zero refresh interval set above lets it go out at
        // once.
        StepsPlayer.pull(home)
        StepsPlayer.settleUntil(20.0) { !StepsPlayer.isShown(home, "1004") }
        // Scrolling again makes sure 1004 is gone from the list, not just scrolled out of view.
        StepsPlayer.scrollTo(home, "1004")
        assertFalse(StepsPlayer.isShown(home, "1004"))
    }

    @Test
    fun goOnlineThenOffline() {
        val home = signInHere()
        // Not working already: choosing "not working" again sends nothing.
        tap(home, "#statusButton")
        // Cancel on the status dialog keeps the courier not working; the server's flag stays
        // false.
        tap(home, home.getString(R.string.btn_cancel))
        assertFalse(server.state().couriers.getValue(COURIER)["is_working"].asBoolean)
        tap(home, "#statusButton")
        tap(home, home.getString(R.string.btn_forward))
        settle()
        assertTrue(server.state().couriers.getValue(COURIER)["is_working"].asBoolean)
        // The signed-in courier's model in the AuthorizationManager singleton is updated too, not
        // only the server.
        assertTrue(AuthorizationManager.getInstance().courier!!.model.isWorking)
        tap(home, "#statusButton")
        tap(home, home.getString(R.string.btn_cancel))
        settle()
        assertFalse(server.state().couriers.getValue(COURIER)["is_working"].asBoolean)
    }

    @Test
    fun deepLinksOpenAnOrderAndTheOrdersHome() {
        signInHere()
        // 9999 is not an order in the seeded state.
        player.link("https://courier.example/courier-app-links/orders/9999")
        // No such order: the server refuses it and the details say so.
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(player.current!!, "Order details warning not found") }
        assertTrue(StepsPlayer.isShown(player.current!!, player.current!!.getString(R.string.order_details_warning_not_found)))
        // Leaves the not-found details before the next link is opened.
        player.current!!.onBackPressed()
        player.link("https://courier.example/courier-app-links/orders/1002")
        val details = player.current!!
        assertEquals(OrderDetailsActivity::class.java, details.javaClass)
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(details, "Yanghwa-ro 45") }
        assertTrue(StepsPlayer.isShown(details, "Yanghwa-ro 45"))
        // A link with no order id opens the orders home on its available-orders fragment.
        player.link("https://courier.example/courier-app-links/orders")
        val home = player.current!!
        assertEquals(OrdersActivity::class.java, home.javaClass)
        assertTrue(shownFragments(home).any { it is AvailableOrdersFragment })
    }

    @Test
    fun inviteFriendsSuggestionOpensThePromoCodes() {
        val home = signInHere()
        // The suggestion shows on the home right after sign-in for this courier.
        assertTrue(texts(home).contains(home.getString(R.string.invite_friend_suggestion)))
        tap(home, home.getString(R.string.ok))
        // The Ok button starts another activity; follow moves player.current to it.
        player.follow()
        assertEquals(ProfileActivity::class.java, player.current!!.javaClass)
    }
}
