package jobs.orders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrdersActivity
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Taking an order (the available list, the suitable-order popup) and the on-demand offer popup from a push. */
class TakeOrderTest : OrdersJobTest() {

    @Test
    fun anOrderTakenFromTheListLeavesIt() {
        val home = signInHere()
        tapRow(home, "1001")
        val details = awaitAccept()
        tap(details, details.getString(R.string.accept))
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(details, details.getString(R.string.accept_complete)) }
        assertEquals(COURIER, ownerOf("1001"))
        assertEquals("active", order("1001")["status"].asString)
        // The popup's Ok opens the orders home on the available list, which no longer holds the order.
        tap(details, details.getString(R.string.ok))
        player.follow()
        assertEquals(OrdersActivity::class.java, player.current!!.javaClass)
        val available = { shownFragments(home).first { it is AvailableOrdersListFragment }.requireView() }
        StepsPlayer.settleUntil(20.0) { !textsUnder(available()).contains("1001") }
        assertFalse(textsUnder(available()).contains("1001"))
    }

    @Test
    fun anOrderAnotherCourierTookFromTheListIsRefused() {
        val home = signInHere()
        tapRow(home, "1004")
        val details = awaitAccept()
        // Meanwhile the VIP courier took it.
        order("1004").addProperty("status", "active")
        server.state().orderCouriers["1004"] = VIP_COURIER
        tap(details, details.getString(R.string.accept))
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(details, details.getString(R.string.accept_failed_not_available)) }
        assertTrue(StepsPlayer.isShown(details, details.getString(R.string.accept_failed_not_available)))
        assertEquals(VIP_COURIER, ownerOf("1004"))
    }

    @Test
    fun suitableOrderPopupTakesTheOrder() {
        signInHere()
        push("suitable-order")
        // Over the app in front, the offer shows in the window the popup handler adds.
        val popup = awaitShown("#accept_button")
        settle()
        tapRow(popup, "#accept_button")
        player.follow()
        assertEquals(COURIER, ownerOf("1003"))
        assertEquals("active", order("1003")["status"].asString)
    }

    @Test
    fun anOrderSomeoneElseTookAnswersWithTheServersError() {
        signInHere()
        push("suitable-order-taken")
        awaitShown("#accept_button")
        // Meanwhile the VIP courier took it.
        order("1002").addProperty("status", "active")
        server.state().orderCouriers["1002"] = VIP_COURIER
        settle()
        tapRow(player.current!!, "#accept_button")
        assertEquals(VIP_COURIER, ownerOf("1002"))
        val app = player.current!!
        assertEquals(app.getString(R.string.generic_unknown_error), ShadowToast.getTextOfLatestToast())
        assertFalse(texts(app).contains(app.getString(R.string.order_popup_taken_dialog_title)))
    }

    @Test
    fun onDemandOfferAcceptedBecomesActive() {
        signInHere()
        push("on-demand-order")
        val popup = awaitShown("#accept_button")
        settle()
        tapRow(popup, "#accept_button")
        // The accept goes with the device's position, which the app asks its GPS for.
        standInSeoul()
        settle()
        assertEquals(COURIER, ownerOf("1005"))
        assertEquals("accepted", server.state().offers.getValue("701")["status"].asString)
        // The popup says the order is the courier's now, and opens it: its details, to arrive at or abandon.
        assertTrue(texts(player.current!!).contains(popup.getString(R.string.order_popup_taken_dialog_title)))
        tapRow(popup, popup.getString(R.string.order_popup_taken_dialog_open_order_button))
        val details = player.current!!
        assertEquals(OrderDetailsActivity::class.java, details.javaClass)
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(details, details.getString(R.string.arrive_button)) }
        StepsPlayer.scrollTo(details, "#abandonButton")
        assertTrue(texts(details).toString(), StepsPlayer.isShown(details, "#abandonButton"))
    }

    @Test
    fun onDemandBatchRejected() {
        signInHere()
        push("on-demand-batch")
        val popup = awaitShown("#reject_button")
        settle()
        tapRow(popup, "#reject_button")
        tapRow(popup, popup.getString(R.string.order_popup_reject_confirmation_dialog_reject_button))
        // The rejection goes with the device's position, which the app asks its GPS for.
        standInSeoul()
        settle()
        player.follow()
        assertEquals("rejected", server.state().offers.getValue("702")["status"].asString)
        assertEquals("available", server.state().orderBatches.getValue(77L)["status"].asString)
    }

    /** The available order's details, once their Accept shows. */
    private fun awaitAccept(): android.app.Activity {
        val details = player.current!!
        assertEquals(OrderDetailsActivity::class.java, details.javaClass)
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(details, details.getString(R.string.accept)) }
        return details
    }

    private fun textsUnder(view: View): List<String> =
        if (!view.isShown) emptyList()
        else listOfNotNull((view as? TextView)?.text?.toString()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { textsUnder(group.getChildAt(it)) } }.orEmpty())
}
