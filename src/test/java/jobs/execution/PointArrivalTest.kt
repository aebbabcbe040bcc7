package jobs.execution

import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** An active order from the active list, and arriving at its point with the device's position. */
class PointArrivalTest : ExecutionJobTest() {

    @Test
    fun arrivalAtThePointStartsItAndTheButtonMovesOnToCheckIn() {
        val details = openOrder("2001")
        assertTrue(details is OrderDetailsActivity)
        assertTrue(texts(details).toString(), texts(details).contains("Seoul, Jongno-gu, Jong-ro 1"))
        tapAt(details, "#mainButton")
        assertTrue(openPoint("2001").has("arrival_datetime"))
        assertTrue(openPoint("2001")["is_execution_started"].asBoolean)
        tap(details, "Ok")
        settle(2.0)
        assertTrue(texts(details).toString(), texts(details).contains(details.getString(com.delivery.korea.R.string.order_close_n_point_format, "1")))
    }

    /** The check-in distance check (max_checkin_distance_meters): order 2003's point is 10 km from the courier. */
    @Test
    fun aPositionTooFarFromThePointIsRefused() {
        val details = openOrder("2003")
        tapAt(details, "#mainButton")
        assertFalse(openPoint("2003").has("arrival_datetime"))
        assertTrue(texts(details).toString(), texts(details).contains(details.getString(com.delivery.korea.R.string.checkin_error_invalid_location)))
    }
}
