package jobs.execution

import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import org.junit.Assert.assertEquals
import org.junit.Test

/** B8: a point whose check-in is delayed for the recipient's payment (cash on delivery), and the receipts of an order. */
class PaymentCheckInTest : ExecutionJobTest() {

    @Test
    fun cashChosenClosesThePoint() {
        val details = openOrder("2020")
        arriveAndClose(details)
        println("TEXTS " + texts(details))
        tapAt(details, details.getString(R.string.check_in_method_title_delayed_cash))
        StepsPlayer.settleUntil(20.0) { checkIns("2020").isNotEmpty() }
        println("TEXTS " + texts(player.current!!))
        assertEquals(listOf("cod_cash"), checkIns("2020"))
    }
}
