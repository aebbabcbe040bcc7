package jobs.money

import android.webkit.WebView
import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.ui.top_up.TopUpBalanceActivity
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * A courier banned for a debt tops up its balance from the ban page: an amount, the e-mail the top-up asks
 * for, then the billing service's payment page (the stand-in's, which takes no payment unless the test pays it).
 */
class TopUpTest : JobTest() {

    private val courier get() = server.state().couriers[514]!!

    @Test
    fun paymentPageFailsUnpaidAndThePaidOneRaisesTheBalance() {
        val ban = signIn("01055500004")
        tap(ban, ban.getString(R.string.ban_screen_action_top_up))
        player.follow()
        var topUp = player.current as TopUpBalanceActivity
        // No e-mail in the profile: the top-up asks for one and sends nothing.
        tap(topUp, "#button")
        assertTrue(texts(topUp).toString(), texts(topUp).contains(topUp.getString(R.string.top_up_email_required)))
        tap(topUp, topUp.getString(R.string.ok))
        type(topUp, "#emailTextField", "yuna@example.com")
        tap(topUp, "₩15,000")
        tap(topUp, "#button")
        // The billing page takes no payment: it goes on to the fail URL, and nothing is paid.
        browse(paymentPage(topUp))
        assertTrue(texts(topUp).toString(), texts(topUp).contains(topUp.getString(R.string.top_up_error_unkown)))
        assertEquals("15000.00", courier.get("ban_debt").asString)
        assertEquals("yuna@example.com", courier.get("email").asString)

        tap(topUp, topUp.getString(R.string.ok))
        player.follow()
        tap(player.current!!, ban.getString(R.string.ban_screen_action_top_up))
        player.follow()
        topUp = player.current as TopUpBalanceActivity
        tap(topUp, "₩15,000")
        tap(topUp, "#button")
        val web = paymentPage(topUp)
        // The test's own call pays the page; the page then goes on to the success URL.
        (URL(shadowOf(web).lastLoadedUrl + "/pay").openConnection() as HttpURLConnection).run { requestMethod = "POST"; responseCode }
        browse(web)
        assertTrue(texts(topUp).toString(), texts(topUp).contains(topUp.getString(R.string.top_up_success)))
        assertEquals("0.00", courier.get("ban_debt").asString)
        assertEquals("15000.00", courier.getAsJsonArray("balances")[0].asJsonObject.get("amount").asString)
    }

    /** The payment page's WebView once the page the server gave is loaded in it. */
    private fun paymentPage(topUp: TopUpBalanceActivity): WebView {
        StepsPlayer.settleUntil(20.0) { runCatching { shadowOf(StepsPlayer.find(topUp, "#web_view_payment") as WebView).lastLoadedUrl != null }.getOrDefault(false) }
        return StepsPlayer.find(topUp, "#web_view_payment") as WebView
    }

    /** As the WebView does: reads the loaded page and goes on to the page it refreshes to. */
    private fun browse(web: WebView) {
        val page = URL(shadowOf(web).lastLoadedUrl).readText()
        val next = server.baseUrl() + Regex("url=([^\"]+)").find(page)!!.groupValues[1]
        shadowOf(web).webViewClient.onPageStarted(web, next, null)
        settle()
    }
}
