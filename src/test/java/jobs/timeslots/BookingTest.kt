package jobs.timeslots

import androidx.activity.ComponentActivity
import com.zenberel.delivery.StepsPlayer
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A slot's details from the day's list, and its booking. */
class BookingTest : JobTest() {

    /** The booking asks for a finish point too; booked, the slot is the courier's on the server, a place fewer is left, and the calendar shows it. */
    @Test
    fun bookingAFreeSlot() {
        tap(signIn(), "#timeslotsButton")
        player.follow()
        val screen = player.current!!
        tap(screen, "Timeslots calendar add timeslot")
        settle(2.0)
        tap(screen, "Gangnam station")
        settle(2.0)
        tap(screen, "Timeslots details btn accept")
        settle(2.0)
        tap(screen, "#btnConfirm")
        assertTrue(texts(screen).toString(), texts(screen).contains("Timeslots select end point"))
        tap(screen, "Ok")
        // The booking screen lists the finish points when its finish field takes the focus.
        tap(screen, "#etFinishPlace")
        tap(screen, "Hongdae hub")
        tap(screen, "#btnConfirm")
        StepsPlayer.settleUntil(20.0) { "Success" in texts(screen) }
        val contract = server.state().timeslots.contracts().values.single { it["courier_id"].asInt == 501 && it["time_slot_id"].asLong == 701L }
        assertEquals("active", contract["status"].asString)
        assertEquals(2, server.state().timeslots.free(701))
        // Back on the orders home, the time slots again.
        tap(screen, "Ok")
        (screen as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        player.follow()
        tap(player.current!!, "#timeslotsButton")
        player.follow()
        val again = player.current!!
        // The calendar shows the booked slot on its day, beside the seed's contract on the day after.
        StepsPlayer.settleUntil(20.0) { texts(again).count { "\u200A–\u200A" in it } == 2 }
        assertEquals(texts(again).toString(), 2, texts(again).count { "\u200A–\u200A" in it })
    }

    /** The evening slot's one place is taken (the day's list leaves it out; a link opens it): the server refuses, and the screen says why. */
    @Test
    fun bookingAFullSlotShowsTheServersError() {
        signIn()
        player.link("https://courier.example/courier-app-links/timeslot/702")
        val screen = player.current!!
        StepsPlayer.settleUntil(20.0) { "Timeslots details btn accept" in texts(screen) }
        tap(screen, "Timeslots details btn accept")
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(screen, "#btnConfirm") }
        tap(screen, "#btnConfirm")
        StepsPlayer.settleUntil(20.0) { "Time slot overbooked" in texts(screen) }
        assertTrue(texts(screen).toString(), "Time slot overbooked" in texts(screen))
        assertTrue(server.state().timeslots.contracts().values.none { it["time_slot_id"].asLong == 702L })
    }

    /** The seed courier's contract on the slot that asks for confirmation is in its confirmation period: a link opens it, and the courier confirms it. */
    @Test
    fun confirmingABookedSlot() {
        signIn()
        player.link("https://courier.example/courier-app-links/contracts/801")
        val screen = player.current!!
        StepsPlayer.settleUntil(20.0) { "Timeslot confirmation confirm btn" in texts(screen) }
        tap(screen, "Timeslot confirmation confirm btn")
        tap(screen, "Timeslot confirmation dialog confirm")
        StepsPlayer.settleUntil(20.0) { "Timeslot confirmation state confirmed" in texts(screen) }
        assertEquals("confirmed", server.state().timeslots.contracts()[801L]!!["confirmation_state"].asString)
        assertTrue(texts(screen).toString(), "Timeslot confirmation state confirmed" in texts(screen))
    }
}
