package jobs.orders

import android.widget.NumberPicker
import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.ui.orders.available.booking.SingleTapBookingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Single-tap booking: a verified courier's button over the available orders, the times of `nice-routes-config`. */
class SingleTapBookingTest : OrdersJobTest() {

    @Test
    fun verifiedCourierChoosesATimeForItsRoute() {
        val home = signInHere()
        tap(home, "#singleTapBookingButton")
        assertTrue(shownFragments(home).any { it is SingleTapBookingFragment })
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(home, "#picker") }
        val picker = StepsPlayer.find(home, "#picker") as NumberPicker
        // The stand-in server's three times, one a picker row.
        assertEquals(3, picker.maxValue + 1)
        assertTrue(StepsPlayer.find(home, "#acceptButton").isEnabled)
        assertTrue(texts(home).contains(home.getString(R.string.single_tap_booking_title)))
    }
}
