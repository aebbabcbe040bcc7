package jobs.execution

import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import org.junit.Assert.assertEquals
import org.junit.Test
import com.zenberel.delivery.ui.checkin.delayed.DelayedCheckInFlowActivity
import java.net.HttpURLConnection
import android.Manifest
import android.content.Intent
import com.zenberel.delivery.location.LocationTrackingService
import org.robolectric.Robolectric
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

    @Test
    fun cardPaymentThroughTheCardReaderApp() {
        cardReaderDevice()
        val details = openOrder("2022")
        arriveAndClose(details)
        println("TEXTS " + texts(details))
        tapAt(details, details.getString(R.string.check_in_method_title_delayed_card))
        settle(2.0)
        println("TEXTS " + texts(details))
        println("STARTED " + shadowOf(details).nextStartedActivity)
        val payment = server.state().codPayments.values.single { it["order_id"].asString == "2022" }
        RuntimeEnvironment.getApplication().sendBroadcast(Intent("com.tap2go.softpos.payment.NOTIFICATION").putExtra("Notification", "FINISHED"))
        settle(1.0)
        println("TEXTS " + texts(details))
        (URL(payment["link"]?.asString ?: (server.baseUrl() + "/cod-pay/" + payment["id"].asString)).let { URL(it.toString() + "/pay") }.openConnection() as HttpURLConnection).run { requestMethod = "POST"; responseCode }
        StepsPlayer.settleUntil(20.0) { texts(details).contains(details.getString(R.string.delayed_check_in_card_succeeded_btn_done)) }
        println("TEXTS " + texts(details))
        tap(details, details.getString(R.string.delayed_check_in_card_succeeded_btn_done))
        settle(2.0)
        println("TEXTS " + texts(details))
        assertEquals(listOf("cod_card"), checkIns("2022"))
    }

    /**
     * A route's order whose card payments need the card reader app activated: the order's button starts the app's
     * registration, and the app's broadcast (the host's) hands back the access code, kept on the server.
     */
    @Test
    fun cardReaderActivatedFromTheOrder() {
        cardReaderDevice()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val details = openOrder("2023")
        // The system starts the tracking service the app asked for; it listens for the card reader app.
        val started = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == LocationTrackingService::class.java.name }
        Robolectric.buildService(LocationTrackingService::class.java, started).create().startCommand(0, 1)
        tap(details, details.getString(R.string.order_details_action_activate_tap_to_go))
        assertEquals("com.tap2go.softpos.registration", shadowOf(details).nextStartedActivity.action)
        app.sendBroadcast(Intent("com.tap2go.softpos.registration.NOTIFICATION")
            .putExtra("Notification", "FINISHED").putExtra("RegistrationDetails", Bundle().apply { putString("AccessCode", "ACCESS-2023") }))
        val credentials = server.state().orders["2023"]!!.getAsJsonObject("ibox").getAsJsonObject("account_credentials")
        StepsPlayer.settleUntil(20.0) { credentials.has("access_code") }
        assertEquals("ACCESS-2023", credentials["access_code"].asString)
    }

    /** The device has NFC and the card reader app (Tap2Go, another app) installed, as the host gives them. */
    private fun cardReaderDevice() {
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packages.setSystemFeature(PackageManager.FEATURE_NFC, true)
        packages.installPackage(PackageInfo().apply { packageName = "com.tap2go.softpos" })
    }
}
