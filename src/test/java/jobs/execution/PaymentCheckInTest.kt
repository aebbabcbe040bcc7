package jobs.execution

import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import org.junit.Assert.assertEquals
import org.junit.Test
import com.zenberel.delivery.ui.checkin.delayed.DelayedCheckInFlowActivity
import java.net.HttpURLConnection
import java.net.URL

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

    @Test
    fun paymentLinkSentToAnEditedPhoneIsPaid() {
        val details = openOrder("2021")
        arriveAndClose(details)
        tapAt(details, details.getString(R.string.check_in_method_title_delayed_link))
        StepsPlayer.settleUntil(20.0) { player.follow(); player.current is DelayedCheckInFlowActivity }
        val flow = player.current!!
        println("TEXTS " + texts(flow))
        tap(flow, "#editPhoneButton")
        settle()
        println("TEXTS " + texts(flow))
        type(flow, "#phoneEditText", "0105551")
        println("TEXTS " + texts(flow) + StepsPlayer.find(flow, "#saveButton").isEnabled)
        type(flow, "#phoneEditText", "01055512345")
        tap(flow, "#saveButton")
        settle()
        println("TEXTS " + texts(flow))
        tap(flow, "#shareLinkViaSmsButton")
        val payment = server.state().codPayments.values.single { it["order_id"].asString == "2021" }
        StepsPlayer.settleUntil(20.0) { payment.has("shared_to") }
        println("TEXTS " + texts(flow) + payment)
        (URL(payment["link"].asString + "/pay").openConnection() as HttpURLConnection).run { requestMethod = "POST"; responseCode }
        StepsPlayer.settleUntil(20.0) { texts(flow).contains(flow.getString(R.string.delayed_check_in_dialog_message_success)) }
        println("TEXTS " + texts(flow))
        tap(flow, "Ok")
        StepsPlayer.settleUntil(20.0) { player.follow(); player.current === details }
        assertEquals(listOf("cod_link"), checkIns("2021"))
    }
}
