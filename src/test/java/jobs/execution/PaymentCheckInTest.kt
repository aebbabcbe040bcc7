package jobs.execution

import android.Manifest
import android.app.Activity
import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.location.LocationTrackingService
import com.zenberel.delivery.ui.checkin.delayed.DelayedCheckInFlowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * A point whose check-in waits for the recipient's cash-on-delivery payment (its check-in kind DELAYED:
 * cash, a payment link, a card through the card reader app, another app), the card reader's activation,
 * and the receipts an order asks for after its last point.
 */
class PaymentCheckInTest : ExecutionJobTest() {

    /** Cash: the point is closed at once. */
    @Test
    fun cashChosenClosesThePoint() {
        val details = openOrder("2020")
        arriveAndClose(details)
        tapAt(details, details.getString(R.string.check_in_method_title_delayed_cash))
        StepsPlayer.settleUntil(20.0) { checkIns("2020").isNotEmpty() }
        assertEquals(listOf("cod_cash"), checkIns("2020"))
        assertTrue(openPoint("2020")["finished"].asBoolean)
    }

    /**
     * A payment link: its screen sends the link by SMS to the recipient's phone, edited first (a short number
     * cannot be saved); the recipient pays on the payment page (the test's own call) and the screen tells it.
     */
    @Test
    fun paymentLinkSentToAnEditedPhoneIsPaid() {
        val details = openOrder("2021")
        val flow = paymentLinkScreen(details)
        tap(flow, "#editPhoneButton")
        settle()
        type(flow, "#phoneEditText", "0105551")
        assertTrue(!StepsPlayer.find(flow, "#saveButton").isEnabled)
        type(flow, "#phoneEditText", "01055512345")
        tap(flow, "#saveButton")
        settle()
        tap(flow, "#shareLinkViaSmsButton")
        val payment = server.state().codPayments.values.single { it["order_id"].asString == "2021" }
        StepsPlayer.settleUntil(20.0) { payment.has("shared_to") }
        assertEquals("821055512345", payment["shared_to"].asString)
        pay(payment["link"].asString)
        val paid = flow.getString(R.string.delayed_check_in_dialog_message_success)
        StepsPlayer.settleUntil(20.0) { texts(flow).contains(paid) }
        tap(flow, "Ok")
        StepsPlayer.settleUntil(20.0) { player.follow(); player.current === details }
        assertEquals(listOf("cod_link"), checkIns("2021"))
    }

    /** A payment link for a point without the recipient's phone: the SMS button sends nothing, and the screen stays. */
    @Test
    fun paymentLinkWithoutAPhoneSendsNoSms() {
        // Order 2021 as another order of the courier's (2026), its points without phones.
        copyOrder("2021", "2026") { remove("phone") }
        val flow = paymentLinkScreen(openOrder("2026"))
        tap(flow, "#shareLinkViaSmsButton")
        settle()
        assertTrue(server.state().codPayments.values.none { it["order_id"].asString == "2026" && it.has("shared_to") })
        assertTrue(player.current is DelayedCheckInFlowActivity)
    }

    /**
     * A card: the card reader app (another app, the host's) takes the card and broadcasts that it finished; the
     * payment reaches the payment service (the test's own call) and the check-in screen tells it.
     */
    @Test
    fun cardPaymentThroughTheCardReaderApp() {
        cardReaderDevice()
        val details = openOrder("2022")
        arriveAndClose(details)
        tapAt(details, details.getString(R.string.check_in_method_title_delayed_card))
        StepsPlayer.settleUntil(20.0) { texts(details).contains(details.getString(R.string.delayed_check_in_card_requested_title)) }
        assertEquals("com.tap2go.softpos.acceptpayment", shadowOf(details).nextStartedActivity.action)
        StepsPlayer.broadcast("com.tap2go.softpos.payment.NOTIFICATION Notification=FINISHED")
        val payment = server.state().codPayments.values.single { it["order_id"].asString == "2022" }
        pay(server.baseUrl() + "/cod-pay/" + payment["id"].asString)
        val done = details.getString(R.string.delayed_check_in_card_succeeded_btn_done)
        StepsPlayer.settleUntil(20.0) { texts(details).contains(done) }
        tap(details, done)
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
        val started = startedTrackingService()
        Robolectric.buildService(LocationTrackingService::class.java, started).create().startCommand(0, 1)
        tap(details, details.getString(R.string.order_details_action_activate_tap_to_go))
        assertEquals("com.tap2go.softpos.registration", shadowOf(details).nextStartedActivity.action)
        StepsPlayer.broadcast("com.tap2go.softpos.registration.NOTIFICATION Notification=FINISHED RegistrationDetails.AccessCode=ACCESS-2023")
        val credentials = server.state().orders["2023"]!!.getAsJsonObject("ibox").getAsJsonObject("account_credentials")
        StepsPlayer.settleUntil(20.0) { credentials.has("access_code") }
        assertEquals("ACCESS-2023", credentials["access_code"].asString)
    }

    /** Android 14 (receivers must say whether they are exported): a registration finished without its access code saves none. */
    @Test
    fun cardReaderRegistrationWithoutACodeOnAndroid14SavesNone() {
        cardReaderDevice()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val credentials = server.state().orders["2023"]!!.getAsJsonObject("ibox").getAsJsonObject("account_credentials")
        credentials.remove("access_code") // not yet activated (cardReaderActivatedFromTheOrder's may be kept)
        val details = openOrder("2023")
        val started = startedTrackingService()
        android14 { Robolectric.buildService(LocationTrackingService::class.java, started).create().startCommand(0, 1) }
        tap(details, details.getString(R.string.order_details_action_activate_tap_to_go))
        StepsPlayer.broadcast("com.tap2go.softpos.registration.NOTIFICATION Notification=FINISHED RegistrationDetails.Login=courier")
        settle(2.0)
        assertTrue(!credentials.has("access_code"))
    }

    /** Android 14 (receivers must say whether they are exported): the card check-in opens and takes the card reader app's broadcast. */
    @Test
    fun cardCheckInOnAndroid14TakesTheCardReadersBroadcast() {
        cardReaderDevice()
        // Order 2022 as another order of the courier's (2027), its points not yet arrived at.
        copyOrder("2022", "2027") { addProperty("finished", false); listOf("arrival_datetime", "is_execution_started", "visited_datetime").forEach { remove(it) } }
        val details = openOrder("2027")
        arriveAndClose(details)
        android14 {
            tapAt(details, details.getString(R.string.check_in_method_title_delayed_card))
            StepsPlayer.settleUntil(20.0) { texts(details).contains(details.getString(R.string.delayed_check_in_card_requested_title)) }
        }
        StepsPlayer.broadcast("com.tap2go.softpos.payment.NOTIFICATION Notification=FINISHED")
        val finishing = details.getString(R.string.delayed_check_in_card_finishing_title)
        StepsPlayer.settleUntil(20.0) { texts(details).contains(finishing) }
        assertTrue(texts(details).toString(), texts(details).contains(finishing))
    }

    /** The COD receipt's photo, asked for once the last point is closed; the order is then completed. */
    @Test
    fun codReceiptPhotoAfterTheLastPoint() {
        val order = receiptPhoto("2024")
        StepsPlayer.settleUntil(20.0) { order.has("courier_cod_payment_photo_url") }
        assertEquals("completed", order["status"].asString)
    }

    /** The back-payment's photo, asked for once the last point is closed; the order is then completed. */
    @Test
    fun backPaymentPhotoAfterTheLastPoint() {
        val order = receiptPhoto("2025")
        StepsPlayer.settleUntil(20.0) { order.has("backpayment_complete") }
        assertEquals("completed", order["status"].asString)
    }

    /** Opens the order (its first point done), closes its last point and photographs the receipt; the order on the server. */
    private fun receiptPhoto(orderId: String) = server.state().orders[orderId]!!.also {
        val details: Activity = openOrder(orderId)
        tapAt(details, "#mainButton", LAST_LATITUDE, LAST_LONGITUDE)
        tap(details, "Ok")
        tapAt(details, "#mainButton", LAST_LATITUDE, LAST_LONGITUDE)
        player.follow()
        settle(2.0)
        StepsPlayer.camera()
        tap(details, details.getString(R.string.add_receipt))
        tap(details, details.getString(R.string.photo_source_camera))
        takePicture(details)
    }

    /** Arrives at the order's point, closes it and picks the payment link: the link's screen. */
    private fun paymentLinkScreen(details: Activity): Activity {
        arriveAndClose(details)
        tapAt(details, details.getString(R.string.check_in_method_title_delayed_link))
        StepsPlayer.settleUntil(20.0) { player.follow(); player.current is DelayedCheckInFlowActivity }
        return player.current!!
    }

    /** The device has NFC and the card reader app (Tap2Go, another app) installed, as the host gives them. */
    private fun cardReaderDevice() {
        StepsPlayer.nfc()
        StepsPlayer.otherApp("com.tap2go.softpos")
    }

    /** The tracking service the app asked the system to start, which listens for the card reader app. */
    private fun startedTrackingService() = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }
        .first { it.component?.className == LocationTrackingService::class.java.name }

    /** Runs [block] as Android 14 registers receivers: one that does not say whether it is exported is refused. */
    private fun <T> android14(block: () -> T): T {
        System.setProperty("robolectric.validateReceiverExportFlags", "true")
        try {
            return block()
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags")
        }
    }

    /** The payment service's page paid, as the recipient or the card reader's payment does it (the test's own call). */
    private fun pay(link: String) = (URL("$link/pay").openConnection() as HttpURLConnection).run { requestMethod = "POST"; responseCode }

    companion object {
        const val LAST_LATITUDE = 37.566
        const val LAST_LONGITUDE = 126.9826
    }
}
