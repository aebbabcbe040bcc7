package jobs.timeslots

import android.app.Activity
import com.zenberel.delivery.StepsPlayer
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The time slots from the activity bar, and a day's slots. */
class TimeslotsTest : JobTest() {

    @Test
    fun aDayListsItsSlots() {
        val screen = openTomorrow()
        val shown = texts(screen)
        // The free lunch slot from each of its two start points; the full evening slot is left out.
        assertEquals(shown.toString(), 2, shown.count { it == "Lunch rush" })
        assertTrue(shown.toString(), shown.containsAll(listOf("Gangnam station", "Hongdae hub")) && "Evening" !in shown)
        // The named placeholders are filled: the day's count of free slots, the bonus slot's pay per minute.
        assertTrue(shown.toString(), "Timeslots list modern count 3 Shifts 2 4 nominative" in shown)
        StepsPlayer.scrollTo(screen, "per minute")
        assertTrue(texts(screen).toString(), "₩30,000 + Common format per minute ₩150" in texts(screen))
    }

    /** Signed in, the activity bar's timeslots button opens the calendar; the first day with free slots lists them. */
    private fun openTomorrow(): Activity {
        tap(signIn(), "#timeslotsButton")
        player.follow()
        val screen = player.current!!
        tap(screen, "Timeslots calendar add timeslot")
        settle(2.0)
        return screen
    }
}
