package jobs.orders

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsActivity
import com.zenberel.delivery.ui.order_popup.view.OrderPopupActivity
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Order batches in the orders home's lists (the batches tab of a courier with batches), the batch offer popup. */
class BatchesTest : OrdersJobTest() {

    @Test
    fun aBatchFromTheBatchesTabIsTakenAndShowsAsActive() {
        val home = signInHere(BATCH_PHONE)
        tap(home, home.getString(R.string.tab_available_batches))
        tapRow(home, MAPO)
        val details = player.current!!
        assertEquals(OrderBatchDetailsActivity::class.java, details.javaClass)
        StepsPlayer.settleUntil(20.0) { batch(81).has("is_viewed") }
        // Taking it asks first; the courier steps back once, then confirms.
        tap(details, "#primaryButton")
        tap(details, details.getString(R.string.order_batch_details_accept_warning_cancel))
        assertEquals("available", batch(81)["status"].asString)
        tap(details, "#primaryButton")
        tap(details, details.getString(R.string.order_batch_details_accept_warning_confirm))
        StepsPlayer.settleUntil(20.0) { batch(81)["status"].asString == "active" }
        assertEquals(BATCH_COURIER, server.state().batchCouriers[81L])
        StepsPlayer.settleUntil(20.0) { texts(details).contains(details.getString(R.string.order_batch_details_accept_success_title)) }
        // Back home, the batch has left the available lists and is among the active ones.
        back(details)
        StepsPlayer.pull(home)
        StepsPlayer.settleUntil(20.0) { availableTexts(home).none { it.contains(MAPO) } }
        assertFalse(availableTexts(home).toString(), availableTexts(home).any { it.contains(MAPO) })
        tap(home, home.getString(R.string.tab_active))
        tapRow(home, MAPO)
        assertEquals(OrderBatchDetailsActivity::class.java, player.current!!.javaClass)
        back(player.current!!)
    }

    @Test
    fun aBatchOfferAcceptedFromThePopupOpensTheBatch() {
        signInHere(BATCH_PHONE)
        push("batch-offer")
        val popup = awaitShown("#accept_button")
        assertEquals(OrderPopupActivity::class.java, popup.javaClass)
        // The popup ignores a tap in its first second.
        settle(1.5)
        tapRow(popup, "#accept_button")
        // The app asks the device where it is for the accept; its GPS answers.
        standInSeoul()
        StepsPlayer.settleUntil(20.0) { server.state().offers.getValue("703").has("status") && offer()["status"].asString == "accepted" }
        assertEquals(texts(player.current!!).toString(), "accepted", offer()["status"]?.asString)
        assertEquals(BATCH_COURIER, server.state().batchCouriers[83L])
        val app = player.current!!
        StepsPlayer.settleUntil(20.0) { texts(app).contains(app.getString(R.string.order_popup_batch_taken_dialog_title)) }
        assertTrue(texts(app).toString(), texts(app).contains(app.getString(R.string.order_popup_batch_taken_dialog_title)))
        tapRow(app, app.getString(R.string.order_popup_batch_taken_dialog_open_order_button))
        assertEquals(OrderBatchDetailsActivity::class.java, player.current!!.javaClass)
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(player.current!!, "Gangnam batch: 2 orders, 3 addresses") }
        assertTrue(StepsPlayer.isShown(player.current!!, "Gangnam batch: 2 orders, 3 addresses"))
        back(player.current!!)
    }

    /** The system back of [activity]: the batch screen closes and stops reloading its batch. */
    private fun back(activity: Activity) {
        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        player.follow()
    }

    /** The texts of the available lists (orders and batches), whichever tab is in front. */
    private fun availableTexts(home: Activity): List<String> =
        shownFragments(home).filterIsInstance<AvailableOrdersListFragment>().flatMap { textsOf(it.requireView()) }

    private fun textsOf(view: View): List<String> =
        (if (view is TextView) listOf(view.text.toString()) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { textsOf(group.getChildAt(it)) } }.orEmpty())

    private fun offer() = server.state().offers.getValue("703")

    private fun batch(id: Long) = server.state().orderBatches.getValue(id)

    companion object {
        /** The courier with order batches of seed-batches.json, 821077700540, as typed. */
        const val BATCH_PHONE = "01077700540"
        const val BATCH_COURIER = 540
        const val MAPO = "Mapo batch: 2 orders"
    }
}
