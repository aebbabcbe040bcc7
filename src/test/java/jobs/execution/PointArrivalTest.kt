package jobs.execution

import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** B6, B7: an active order from the active list, and arriving at its point with the device's position. */
class PointArrivalTest : ExecutionJobTest() {

    @Test
    fun arrivalAtThePointStartsItAndTheButtonMovesOnToCheckIn() {
        val details = openOrder("2001")
        assertTrue(details is OrderDetailsActivity)
        assertTrue(texts(details).toString(), texts(details).contains("Seoul, Jung-gu, Eulji-ro 30"))
        tapAt(details, "#mainButton")
        assertTrue(openPoint("2001").has("arrival_datetime"))
        assertTrue(openPoint("2001")["is_execution_started"].asBoolean)
        tap(details, "Ok")
        settle(2.0)
        assertTrue(texts(details).toString(), texts(details).contains(details.getString(com.delivery.korea.R.string.order_close_order)))
    }

    /** The check-in distance check (max_checkin_distance_meters): a position 5 km away is refused. */
    @Test
    fun aPositionTooFarFromThePointIsRefused() {
        val details = openOrder("2003")
        tapAt(details, "#mainButton", 37.53, 126.95)
        assertFalse(openPoint("2003").has("arrival_datetime"))
        assertTrue(texts(details).toString(), texts(details).contains(details.getString(com.delivery.korea.R.string.checkin_error_invalid_location)))
    }
}
