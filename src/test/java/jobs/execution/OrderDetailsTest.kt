package jobs.execution

import android.Manifest
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Environment
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.ui.orders.imgallery.InvisibleMileGalleryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress

/** Calling a point's contact from the order details: the host's dialer, and the call reported to the server. */
class OrderDetailsTest : ExecutionJobTest() {

    @Test
    fun callingThePointContactOpensTheDialerAndReportsTheCall() {
        val details = openOrder("2001")
        // The courier let the app make calls when it asked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        tap(details, "Contact 21")
        tap(details, "Call")
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(dial.toString(), dial.action == Intent.ACTION_DIAL || dial.action == Intent.ACTION_CALL)
        assertEquals("21", server.state().reports["add-courier-call"]!!.single().asJsonObject["point_id"].asString)
    }

    /** The transactions tab lists the order's transactions from the server; its invoice opens in the host's PDF viewer. */
    @Test
    fun transactionsTabListsTheOrdersTransactionsAndOpensItsInvoice() {
        val details = openOrder("2040")
        tap(details, details.getString(R.string.tab_order_transactions))
        StepsPlayer.settleUntil(20.0) { texts(details).any { it.contains("Order 2040 insurance fee") } }
        assertTrue(texts(details).toString(), texts(details).any { it.contains("Order 2040 insurance fee") })
        val app = RuntimeEnvironment.getApplication()
        tap(details, details.getString(R.string.order_details_transactions_download_invoice_btn))
        var viewer: Intent? = null
        StepsPlayer.settleUntil(20.0) { viewer = shadowOf(app).nextStartedActivity; viewer != null }
        assertEquals(Intent.ACTION_VIEW, viewer!!.action)
        assertEquals("application/pdf", viewer!!.type)
        val invoice = java.io.File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "invoices/Invoice_2040.pdf")
        assertTrue(invoice.readText().startsWith("%PDF"))
    }

    /** An order with instructions shows them in their own tab. */
    @Test
    fun instructionsTabShowsTheOrdersInstructions() {
        val details = openOrder("2040")
        tap(details, details.getString(R.string.instruction))
        val page = details.findViewById<WebView>(R.id.instructions_wv)
        StepsPlayer.settleUntil(20.0) { shadowOf(page).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(page).lastLoadDataWithBaseURL.data.contains("Ring the bell twice"))
    }

    /** A point's address: the map actions (closed once), then the point in a navigator the courier picks, the host's app. */
    @Test
    fun aPointOpensInTheNavigatorTheCourierPicks() {
        val details = openOrder("2040")
        tap(details, "Seoul, Jongno-gu, Jong-ro 1")
        tap(details, details.getString(R.string.close_button))
        tap(details, "Seoul, Jongno-gu, Jong-ro 1")
        tap(details, details.getString(R.string.accept_button))
        tap(details, details.getString(R.string.map_type_kakao))
        tap(details, details.getString(R.string.once_button))
        val navigator = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, navigator.action)
        assertNotEquals(details.packageName, navigator.`package` ?: navigator.component?.packageName)
    }

    /** The point's photo instructions open its photos in the gallery. */
    @Test
    fun photoInstructionsOpenThePointsPhotos() {
        val details = openOrder("2040")
        scrollTo(details, details.getString(R.string.photo_instruction))
        tap(details, details.getString(R.string.photo_instruction))
        player.follow()
        val gallery = player.current!!
        assertTrue(gallery.toString(), gallery is InvisibleMileGalleryActivity)
        assertTrue(texts(gallery).toString(), texts(gallery).contains("Seoul, Jongno-gu, Jong-ro 1"))
    }

    /** A point's photo on another host (a CDN's) is loaded without the courier's session, which only the API's host gets. */
    @Test
    fun aPhotoOnAnotherHostGetsNoSession() {
        val sessions = java.util.concurrent.CopyOnWriteArrayList<String>()
        val cdn = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        cdn.createContext("/") { exchange ->
            sessions.add(exchange.requestHeaders.getFirst("X-DV-Session") ?: "")
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        cdn.start()
        try {
            openPoint("2040").getAsJsonArray("invisible_mile_hints")[0].asJsonObject
                .addProperty("invisible_mile_hint_photo_url", "http://127.0.0.1:${cdn.address.port}/entrance.png")
            val details = openOrder("2040")
            scrollTo(details, details.getString(R.string.photo_instruction))
            tap(details, details.getString(R.string.photo_instruction))
            player.follow()
            StepsPlayer.settleUntil(20.0) { sessions.isNotEmpty() }
            assertTrue(sessions.toString(), sessions.isNotEmpty() && sessions.all { it.isEmpty() })
        } finally {
            cdn.stop(0)
        }
    }

    /** The order's client changes the order the courier carries; the courier confirms the new version. */
    @Test
    fun theCourierConfirmsTheChangesTheClientMade() {
        val details = openOrder("2041")
        settle(2.0)
        // The client moves the second point (on its own account, which the courier's app cannot reach).
        val order = server.state().orders["2041"]!!
        order.getAsJsonArray("points")[1].asJsonObject.addProperty("address", "Seoul, Mapo-gu, Yanghwa-ro 45")
        order.addProperty("version", 2)
        tap(details, "#refreshButton")
        val confirm = details.getString(R.string.order_confirm_changes)
        StepsPlayer.settleUntil(20.0) { texts(details).contains(confirm) }
        tap(details, confirm)
        StepsPlayer.settleUntil(20.0) { order.has("confirmed_version") }
        assertEquals(2, order["confirmed_version"].asInt)
        StepsPlayer.settleUntil(20.0) { !texts(details).contains(confirm) }
        assertTrue(texts(details).toString(), texts(details).contains(details.getString(R.string.order_details_accept_changes_success)))
        assertTrue(texts(details).toString(), !texts(details).contains(confirm))
    }

    /** The back-payment details the client changed are highlighted; once the courier confirms them, no longer. */
    @Test
    fun confirmedBackPaymentDetailsAreNoLongerHighlighted() {
        val details = openOrder("2025")
        settle(2.0)
        val order = server.state().orders["2025"]!!
        order.addProperty("backpayment_details", "Bank 123-456-789, Sender 502")
        order.addProperty("version", 2)
        tap(details, "#refreshButton")
        val confirm = details.getString(R.string.order_confirm_changes)
        StepsPlayer.settleUntil(20.0) { texts(details).contains(confirm) }
        val list = details.findViewById<RecyclerView>(R.id.recyclerView)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        settle()
        val yellow = details.getColor(R.color.yellow)
        fun highlighted() = (list.findViewById<TextView>(R.id.details_body).background as? ColorDrawable)?.color == yellow
        assertTrue(highlighted())
        tap(details, confirm)
        StepsPlayer.settleUntil(20.0) { !texts(details).contains(confirm) }
        assertTrue(!highlighted())
    }
}
