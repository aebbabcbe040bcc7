package jobs.timeslots

import android.app.Activity
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** C1 and C2: the time slots from the activity bar, a day's slots, a slot's details and its booking. */
class TimeslotsTest : JobTest() {

    @Test
    fun aDayListsItsSlots() {
        val shown = texts(openTomorrow())
        assertTrue(shown.toString(), shown.any { it.contains("10:00") } && shown.any { it.contains("17:00") })
    }

    /** The booking screen asks for a start point first; booked, the slot is the courier's on the server and a place fewer is left. */
    @Test
    fun bookingAFreeSlot() {
        val screen = book("10:00")
        assertTrue(texts(screen).toString(), texts(screen).contains("Success"))
        val contract = server.state().timeslots.contracts().values.single { it["courier_id"].asInt == 501 && it["time_slot_id"].asLong == 701L }
        assertEquals("active", contract["status"].asString)
        assertEquals(2, server.state().timeslots.free(701))
    }

    /** The evening slot's one place is taken: the server refuses, and the screen says why. */
    @Test
    fun bookingAFullSlotShowsTheServersError() {
        val screen = book("17:00")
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

    private fun book(time: String): Activity {
        val screen = openTomorrow()
        tap(screen, time)
        settle(2.0)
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
