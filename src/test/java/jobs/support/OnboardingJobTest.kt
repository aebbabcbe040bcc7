/*
 * Checks the time slots screen's onboarding dialog, the fragment tagged "ONBOARDING", from sign-in
 * through its pages until the server records it as viewed. openTimeslots taps the activity bar's
 * button and follows to the time slots screen. With popup true it waits until dialog() finds a
 * resumed dialog; with popup false it only settles, which gives a late dialog time to appear. The
 * second test adds a popup to the server's shared support data and removes it in finally, so later
 * tests see the seed list again.
 */
package jobs.support

import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.ui.onboarding.OnboardingDialogFragment
import com.zenberel.delivery.ui.timeslots.TimeslotsActivity
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The time slots' onboarding (`onboarding-popup` for "contracts"), paged through and marked viewed. */
class OnboardingJobTest : JobTest() {

    /**
     * The cast to a nullable type yields null when no fragment has the tag; the null assertions
     * after the onboarding ends rely on this.
     */
    private fun dialog(screen: FragmentActivity) = screen.supportFragmentManager.findFragmentByTag("ONBOARDING") as OnboardingDialogFragment?

    /** Signed in, the activity bar's timeslots button; the time slots wait for the onboarding popup. */
    private fun openTimeslots(popup: Boolean = true): TimeslotsActivity {
        tap(player.current!!, "#timeslotsButton")
        player.follow()
        val screen = player.current as TimeslotsActivity
        // Comparing isResumed with true treats a missing dialog as not yet shown instead of
        // throwing.
        if (popup) StepsPlayer.settleUntil(20.0) { dialog(screen)?.isResumed == true } else settle(3.0)
        return screen
    }

    @Test
    fun theTimeslotsOnboardingIsShownOnceAndMarkedViewed() {
        signIn()
        val screen = openTimeslots()
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("Time slots", "Book a time slot to get orders in its area.")))
        tap(screen, "#nextButton")
        settle()
        tap(screen, "Got it")
        val courier = server.state().couriers.values.first { it.get("phone").asString == "821012345678" }
        StepsPlayer.settleUntil(20.0) { courier.has("viewed_onboarding_popups") }
        // single() also fails unless exactly one popup id was recorded.
        assertEquals(JsonPrimitive(21), courier.getAsJsonArray("viewed_onboarding_popups").single())
        assertNull(dialog(screen))
        // Viewed: the time slots open again without it.
        screen.finish()
        player.follow()
        val again = openTimeslots(popup = false)
        assertNull(dialog(again))
    }

    @Test
    fun aLinklessButtonFirstThenAScreenWithoutButtonEndsTheOnboarding() {
        // Courier 561 has viewed popup 21, so its time slots show popup 22 (taken out after: the seed courier gets 21).
        val popup = JsonParser.parseString("""{"onboarding_popup_id": 22, "popup_type": "contracts", "screens": [
            {"onboarding_popup_screen_id": 221, "title": "Welcome", "buttons": [{"title": "Go on", "link": ""}]},
            {"onboarding_popup_screen_id": 222, "title": "All set"}]}""")
        val popups = server.state().support.getAsJsonArray("onboarding_popups").apply { add(popup) }
        try {
            signIn("01055500561")
            val screen = openTimeslots()
            tap(screen, "Go on")
            settle()
            tap(screen, "#nextButton")
            val viewed = server.state().couriers[561]!!.getAsJsonArray("viewed_onboarding_popups")
            // viewed is the server's live array and is read again on each round; a size of 2 means
            // the earlier 21 plus the newly viewed popup.
            StepsPlayer.settleUntil(20.0) { viewed.size() == 2 }
            assertEquals(JsonPrimitive(22), viewed[1])
            assertNull(dialog(screen))
        } finally {
            // This runs even when an assertion fails, so the added popup never stays in the shared
            // list.
            popups.remove(popup)
        }
    }
}
