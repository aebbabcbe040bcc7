/*
 * Signs in couriers whose registration is unfinished and checks which fragment the waiting-page
 * activity shows for each status: waiting, a document to resubmit, refusal, and a ban with its
 * debt and completed orders. One test drives WaitingViewState directly with proxy views instead,
 * to check that opening help reaches one view and is not kept for the next. statusPage also
 * asserts that the waiting-page activity is current after sign-in. shown walks child fragment
 * managers, so nested fragments count as shown.
 */
package jobs.account

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zenberel.delivery.ui.waiting_page.WaitingPageActivity
import com.zenberel.delivery.ui.waiting_page.failed.RegistrationFailedFragment
import com.zenberel.delivery.ui.waiting_page.resubmit.ResubmitRequisitesFragment
import com.zenberel.delivery.ui.waiting_page.resubmit.blocks.WaitingPagePhotoRequisiteFragment
import com.zenberel.delivery.ui.waiting_page.waiting.WaitingForApprovalFragment
import com.zenberel.delivery.ui.waiting_page.waiting.WaitingForApprovalView
import com.zenberel.delivery.ui.waiting_page.waiting.WaitingViewState
import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.ui.waiting_page.banned.BannedFragment
import com.zenberel.delivery.ui.waiting_page.banned.wrappers.CompletedOrdersFragment
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

/** A courier whose registration is not complete sees its registration status after sign-in (seed couriers 511-513). */
class WaitingPageTest : JobTest() {

    @Test
    fun waitingCourierSeesTheServersWaitingPage() {
        val page = statusPage("01055500001")
        assertTrue(shown(page).any { it is WaitingForApprovalFragment })
        // The text is matched as a whole literal, so any change in the wording this courier sees
        // fails the test.
        assertTrue(texts(page).contains("Your documents are being checked. It usually takes a day."))
    }

    /** Help opened from the waiting page is not opened again for the page's view built anew (a rotation). */
    @Test
    fun helpOpensOnceAndNotAgainForTheViewBuiltAnew() {
        val state = WaitingViewState()
        val opened = mutableListOf<String>()
        // Each view is a dynamic proxy, so no screen is built. Object methods get identity
        // semantics, so two proxies never equal each other. Every interface call returns null, and
        // openHelp calls are logged under the proxy's name.
        fun view(name: String) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WaitingForApprovalView::class.java)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                "toString" -> name
                else -> null.also { if (method.name == "openHelp") opened += name }
            }
        } as WaitingForApprovalView
        val first = view("first")
        state.attachView(first)
        // The first view is attached, so openHelp reaches it during this call.
        state.openHelp()
        state.detachView(first)
        // If the command were kept for replay, the list would end with "second" as well.
        state.attachView(view("second"))
        assertEquals(listOf("first"), opened)
    }

    @Test
    fun courierWithARejectedDocumentIsAskedForItAgain() {
        val page = statusPage("01055500002")
        assertTrue(shown(page).any { it is ResubmitRequisitesFragment })
        // Collects the key of each visible photo requisite fragment in fragment order; for this
        // courier the first key must be face_photo.
        val requisites = shown(page).filterIsInstance<WaitingPagePhotoRequisiteFragment>().map { it.requisite.key }
        assertEquals("face_photo", requisites.first())
    }

    @Test
    fun failedCourierSeesTheRefusal() {
        assertTrue(shown(statusPage("01055500003")).any { it is RegistrationFailedFragment })
    }

    @Test
    fun bannedCourierSeesItsBanWithTheDebtAndItsCompletedOrders() {
        val page = statusPage("01055500004")
        // The ban screen can appear after sign-in returns, so the test waits for it before
        // checking texts.
        StepsPlayer.settleUntil(20.0) { shown(page).any { it is BannedFragment } }
        assertTrue(shown(page).any { it is BannedFragment })
        val shown = texts(page)
        assertTrue(shown.toString(), shown.contains(page.getString(R.string.ban_screen_action_completed_orders)))
        // The debt is matched as a substring that includes its thousands separator, so the number
        // formatting is part of what this checks.
        assertTrue(shown.toString(), shown.any { it.contains("15,000") })
        // The debt's top-up, as the client config enables it.
        assertTrue(shown.toString(), shown.contains(page.getString(R.string.ban_screen_action_top_up)))
        // The action is tapped by its label, and the completed orders fragment is checked at once,
        // before its list has loaded.
        tap(page, page.getString(R.string.ban_screen_action_completed_orders))
        assertTrue(shown(page).any { it is CompletedOrdersFragment })
        // Its completed orders from the server.
        StepsPlayer.settleUntil(20.0) { texts(page).any { it.contains("5141") } }
        assertTrue(texts(page).toString(), texts(page).any { it.contains("5141") })
    }

    /** Signs in from the launcher; the orders home hands an unfinished registration on to its status page. */
    private fun statusPage(phone: String): Activity {
        val page = signIn(phone)
        assertEquals(WaitingPageActivity::class.java, page.javaClass)
        return page
    }

    private fun shown(a: Activity): List<Fragment> = fragments((a as FragmentActivity).supportFragmentManager.fragments).filter { it.isVisible }

    /**
     * Adds each fragment's child fragments after the fragment itself, at every depth, so a page's
     * inner blocks count as shown too.
     */
    private fun fragments(list: List<Fragment>): List<Fragment> =
        list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }
}
