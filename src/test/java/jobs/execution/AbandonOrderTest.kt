package jobs.execution

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Abandoning an active order whose abandon fee applies: the fee is shown first, then a reason is sent. */
class AbandonOrderTest : ExecutionJobTest() {

    @Test
    fun abandonWithFeeAndReasonHandsTheOrderBack() {
        val details = openOrder("2007")
        scrollTo(details, "#abandonButton")
        tap(details, "#abandonButton")
        tap(details, details.getString(com.delivery.korea.R.string.abandon_order_dialog_confirm))
        settle(2.0)
        tap(details, "#sendButton")
        settle(2.0)
        assertEquals("2007", server.state().abandons.single()["order_id"].asString)
        assertEquals("available", server.state().orders["2007"]!!["status"].asString)
        assertTrue(texts(details).toString(), texts(details).contains(details.getString(com.delivery.korea.R.string.abandon_order_success)))
    }
}
