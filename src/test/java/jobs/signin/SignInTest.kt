/*
 * Signs in by phone and SMS code against the test server. The tests check the orders home and the
 * stored session, and a restart that reuses that session without asking for a new code. They also
 * cover a wrong code, back navigation, the server-given resend interval, and the captcha required
 * after too many code requests. The helpers at the end walk fragment trees and view trees
 * recursively, so nested fragments and dialogs are searched too.
 */
package jobs.signin

import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.ui.captcha.CaptchaFragment
import com.zenberel.delivery.ui.orders.OrdersActivity
import com.zenberel.delivery.ui.orders.root.OrdersFragment
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.mibetec.base.model.session.PrefsSessionStore
import java.net.URL
import com.zenberel.delivery.model.AuthorizationManager
import org.robolectric.RuntimeEnvironment
import ru.mibetec.base.model.session.SessionStoreFactory

/** Sign-in by phone and SMS code: the orders home, a wrong code, the resend interval, the captcha. */
class SignInTest : JobTest() {

    @Test
    fun signInToTheOrdersHome() {
        val home = signIn() as FragmentActivity
        assertEquals(OrdersActivity::class.java, home.javaClass)
        // fragments() flattens the tree, so an OrdersFragment nested at any depth is found.
        val shown = fragments(home.supportFragmentManager.fragments)
        assertTrue(shown.map { it.javaClass.simpleName }.toString(), shown.any { it is OrdersFragment && it.isVisible })
        // The session the app stored is the seed courier's on the server.
        val session = PrefsSessionStore.getSharedInstance().session
        // If the server does not know the session, the safe calls yield null and the assert fails.
        assertEquals(PHONE, server.state().courierOf(session)?.get("phone")?.asString)
    }

    @Test
    fun aRestartWithTheStoredSessionOpensTheOrdersHome() {
        signIn().finishAffinity()
        player.follow()
        // Code requests counted before the restart. The last assert compares against this to prove
        // the restart asked for no new code.
        val codes = server.state().codeRequests[PHONE]
        // The program starts again: as DApplication.onCreate does, the session and the courier are read from storage.
        val app = RuntimeEnvironment.getApplication()
        // The store is obtained for the stored country first and the session restored afterwards.
        // Only then does a new player launch.
        SessionStoreFactory.getStore(app, PrefsSessionStore.getSharedInstance().country)
        AuthorizationManager.getInstance().restoreSession()
        // The new player uses the same server, so its recorded state, code counts included,
        // carries over.
        val again = StepsPlayer(server)
        again.launch()
        // follow() runs inside the condition, so activity switches during the wait are picked up.
        StepsPlayer.settleUntil(20.0) { again.follow(); again.current is OrdersActivity }
        val home = again.current as FragmentActivity
        assertEquals(OrdersActivity::class.java, home.javaClass)
        assertTrue(fragments(home.supportFragmentManager.fragments).any { it is OrdersFragment && it.isVisible })
        assertFalse(StepsPlayer.isShown(home, "#phoneEditText"))
        assertEquals(codes, server.state().codeRequests[PHONE])
    }

    @Test
    fun aWrongCodeShowsTheServersErrorAndStays() {
        val screen = requestCode()
        // The typed code always differs from the last SMS: "2222" if that was "1111", otherwise
        // "1111".
        type(screen, "#verifyCodeView", if (server.state().lastSms() == "1111") "2222" else "1111")
        tap(screen, "#nextStepButton")
        assertTrue(texts(screen).toString(), texts(screen).contains(screen.getString(R.string.profile_phone_wrong_code)))
        assertEquals(UnauthorizedActivity::class.java, player.current!!.javaClass)
        assertTrue(StepsPlayer.isShown(screen, "#verifyCodeView"))
        // A failed check must leave no session stored.
        assertNull(PrefsSessionStore.getSharedInstance().session)
    }

    @Test
    fun backFromTheCodeScreenReturnsToThePhoneThenLeaves() {
        // A phone that is no courier's, so that the seed courier's count of codes stays as the other tests expect.
        val screen = requestCode("01077700001")
        tap(screen, "#backNavigationButton")
        assertFalse(StepsPlayer.isShown(screen, "#verifyCodeView"))
        // The digit filter ignores formatting the field may add, so a shown "010-7770-0001" still
        // compares equal to the typed number.
        assertEquals("01077700001", screen.findViewById<TextView>(R.id.phoneEditText).text.filter { it.isDigit() }.toString())
        screen.onBackPressed()
        settle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun resendingWaitsTheIntervalTheServerGives() {
        // A 2 interval, passed by the 2.5 settle below. The finally restores 60 even when an
        // assert fails, so the change does not outlive this test.
        server.state().serverConfig.addProperty("verification_sms_resend_interval", 2)
        try {
            val screen = requestCode()
            // The resend button stays hidden right after the first request, until the interval
            // runs out.
            assertFalse(StepsPlayer.isShown(screen, "#sendCodeButton"))
            settle(2.5)
            tap(screen, "#sendCodeButton")
            // Two requests: one from requestCode, one from the resend.
            StepsPlayer.settleUntil(15.0) { server.state().codeRequests[PHONE] == 2 }
            assertEquals(2, server.state().codeRequests[PHONE])
        } finally {
            server.state().serverConfig.addProperty("verification_sms_resend_interval", 60)
        }
    }

    @Test
    fun tooManyCodesForOnePhoneAskForTheCaptcha() {
        // The phone has asked for codes as often as it may without a captcha.
        server.state().codeRequests[PHONE] = 3
        // Launch happens after the count is preset, so this sign-in's request is the one that
        // needs the captcha.
        player.launch()
        type(player.current!!, "#phoneEditText", SEED_PHONE)
        tap(player.current!!, "#nextStepButton")
        StepsPlayer.settleUntil(15.0) { isCaptchaShown() }
        // single fails if no captcha fragment is shown, or more than one.
        val captcha = fragments((player.current as FragmentActivity).supportFragmentManager.fragments).single { it is CaptchaFragment } as CaptchaFragment
        // The captcha sits in a dialog, so its WebView is searched from the dialog window's decor
        // view.
        val web = webView(captcha.requireDialog().window!!.decorView)!!
        val page = shadowOf(web).lastLoadedUrl
        assertTrue(page, page.startsWith(server.baseUrl() + "/captcha/"))
        // The courier follows the page's link; the page it leads to finishes loading.
        URL("$page/solved").readText()
        shadowOf(web).webViewClient.onPageFinished(web, "$page/solved")
        StepsPlayer.settleUntil(15.0) { StepsPlayer.isShown(player.current!!, "#verifyCodeView") }
        assertTrue(StepsPlayer.isShown(player.current!!, "#verifyCodeView"))
        // Expects 1, not 4: after the solved captcha the server's count for the phone stands at
        // one.
        assertEquals(1, server.state().codeRequests[PHONE])
    }

    private fun isCaptchaShown() =
        fragments((player.current as FragmentActivity).supportFragmentManager.fragments).any { it is CaptchaFragment && it.isAdded }

    /**
     * Depth-first search that returns the first WebView found, or null when none is in the tree.
     */
    private fun webView(view: android.view.View): WebView? =
        view as? WebView ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    /**
     * Pre-order flattening: each fragment comes first, followed by everything its child manager
     * holds, recursively.
     */
    private fun fragments(list: List<Fragment>): List<Fragment> =
        list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    companion object {
        /**
         * The key under which the server records this courier's phone and code requests.
         */
        private const val PHONE = "821012345678"
    }
}
