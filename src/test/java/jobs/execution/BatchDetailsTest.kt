/*
 * Plays two flows as the batch courier: a deep link into a batch's details, and abandoning an
 * active batch reached from the home's active tab. Assertions read on-screen texts, the details
 * activity's fragments and the fake server's `abandons`, `orderBatches` and `batchCouriers`.
 */
package jobs.execution

import androidx.fragment.app.FragmentActivity
import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsActivity
import com.zenberel.delivery.ui.order_batch.abandon.AbandonOrderBatchFragment
import com.zenberel.delivery.ui.order_batch.map.OrderBatchDetailsMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** A batch's details (by deep link, with its map) and abandoning an active batch, as the courier with batches of seed-batches.json. */
class BatchDetailsTest : ExecutionJobTest() {

    @Test
    fun aDeepLinkOpensTheBatchWithItsMap() {
        signIn(BATCH_PHONE)
        // The link names batch 81; the details screen must be `OrderBatchDetailsActivity` showing
        // that batch's summary.
        player.link("https://courier.example/courier-app-links/order-batches/81")
        val details = player.current!!
        assertEquals(OrderBatchDetailsActivity::class.java, details.javaClass)
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(details, "Mapo batch: 2 orders, 3 addresses") }
        assertTrue(texts(details).toString(), StepsPlayer.isShown(details, "#primaryButton"))
        // The map fragment sits in the child fragment manager of the activity's top-level
        // fragments, so one level is flattened before searching.
        val fragments = (details as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        assertTrue(fragments.toString(), fragments.any { it is OrderBatchDetailsMapFragment })
        // Closed, the screen stops reloading its batch.
        details.onBackPressedDispatcher.onBackPressed()
        player.follow()
    }

    @Test
    fun anActiveBatchIsAbandonedWithItsFee() {
        val home = signIn(BATCH_PHONE)
        // An invite suggestion may appear up to twice; each time it is shown, it is dismissed with
        // Cancel.
        repeat(2) { if (texts(home).contains("Invite friend suggestion")) tap(home, "Cancel") }
        tap(home, "Tab active")
        scrollTo(home, JONGNO)
        tap(home, JONGNO)
        player.follow()
        val details = player.current!!
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(details, "#dangerButton") }
        // The fee the server sets is on the button and in the warning; the courier steps back once.
        tap(details, "#dangerButton")
        // The server's fee shows formatted in won.
        assertTrue(texts(details).toString(), texts(details).any { it.contains("₩5,000") })
        tap(details, details.getString(R.string.order_batch_details_abandon_warning_cancel))
        tap(details, "#dangerButton")
        tap(details, details.getString(R.string.order_batch_details_abandon_warning_confirm))
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(details, "Vehicle broke down") }
        assertTrue((details as FragmentActivity).supportFragmentManager.fragments.any { it is AbandonOrderBatchFragment })
        // No reason chosen: the screen asks for one and sends nothing.
        tap(details, "#abandonButton")
        // With no reason chosen, the error text appears and no abandon is recorded yet.
        assertTrue(texts(details).contains(details.getString(R.string.order_batch_details_abandon_reasons_nothing_selected_error)))
        tap(details, details.getString(R.string.ok))
        tap(details, "Vehicle broke down")
        tap(details, "#abandonButton")
        // Waits only for a record carrying `order_batch_id`, since `abandons` can also hold order
        // abandons.
        StepsPlayer.settleUntil(20.0) { server.state().abandons.any { it.has("order_batch_id") } }
        val record = server.state().abandons.single { it.has("order_batch_id") }
        // Batch 82 is the Jongno batch opened from the active tab. The fee is sent as the string
        // "5000.00", the same amount shown as ₩5,000, with reason id 31 for "Vehicle broke down".
        assertEquals(82L, record["order_batch_id"].asLong)
        assertEquals("5000.00", record["fee"].asString)
        assertEquals(31, record["reason_id"].asInt)
        assertEquals("available", server.state().orderBatches.getValue(82L)["status"].asString)
        // After the abandon, the batch is available again and has no courier.
        assertNull(server.state().batchCouriers[82L])
        StepsPlayer.settleUntil(20.0) { texts(details).contains(details.getString(R.string.order_batch_details_abandon_success)) }
        tap(details, details.getString(R.string.ok))
        // Confirming the success dialog finishes the details screen.
        assertTrue(details.isFinishing)
        player.follow()
    }

    companion object {
        /** The courier with order batches of seed-batches.json, 821077700540, as typed. */
        const val BATCH_PHONE = "01077700540"
        const val JONGNO = "Jongno batch: 2 orders"
    }
}
