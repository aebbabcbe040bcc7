package jobs.timeslots

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.zenberel.delivery.ui.timeslots.TimeslotsActivity
import org.robolectric.Robolectric
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** C1 and C2: the time slots from the activity bar, a day's slots, a slot's details and its booking. */
class TimeslotsTest : JobTest() {

    @Test
    fun aDayListsItsSlots() {
        val shown = texts(openTomorrow())
        // The free lunch slot from each of its two start points; the full evening slot is left out.
        assertEquals(shown.toString(), 2, shown.count { it == "Lunch rush" })
        assertTrue(shown.toString(), shown.containsAll(listOf("Gangnam station", "Hongdae hub")) && "Evening" !in shown)
    }

    /** The booking screen asks for a start point first; booked, the slot is the courier's on the server and a place fewer is left. */
    @Test
    fun bookingAFreeSlot() {
        val screen = book("Gangnam station")
        assertTrue(texts(screen).toString(), texts(screen).contains("Success"))
        val contract = server.state().timeslots.contracts().values.single { it["courier_id"].asInt == 501 && it["time_slot_id"].asLong == 701L }
        assertEquals("active", contract["status"].asString)
        assertEquals(2, server.state().timeslots.free(701))
    }

    /** The evening slot's one place is taken (the day's list leaves it out; a link opens it): the server refuses, and the screen says why. */
    @Test
    fun bookingAFullSlotShowsTheServersError() {
        signIn()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://courier.example/courier-app-links/timeslot/702"))
        val screen = Robolectric.buildActivity(TimeslotsActivity::class.java, link).setup().get()
        settle(2.0)
        bookFrom(screen)
        assertTrue(texts(screen).toString(), texts(screen).contains("Time slot overbooked"))
        assertTrue(server.state().timeslots.contracts().values.none { it["time_slot_id"].asLong == 702L })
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

    private fun book(startPoint: String): Activity {
        val screen = openTomorrow()
        tap(screen, startPoint)
        settle(2.0)
        return bookFrom(screen)
    }

    private fun bookFrom(screen: Activity): Activity {
        tap(screen, "#action")
        settle(2.0)
        tap(screen, "#btnConfirm")
        assertTrue(texts(screen).toString(), texts(screen).contains("Timeslots select start point"))
        tap(screen, "#etStartPlace")
        tap(screen, "Gangnam station")
        tap(screen, "#btnConfirm")
        settle(2.0)
        return screen
    }
}
