package jobs.timeslots

import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.ui.timeslots.TimeslotsActivity
import jobs.JobTest
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** C3: the contract-availability action push, shown over the current screen; its button opens the time slots. */
class ContractAvailabilityTest : JobTest() {

    @Test
    fun theActionPushShowsItsDialogAndTheButtonOpensTheTimeslots() {
        val home = signIn()
        player.push(File(javaClass.getResource("/runs/push-contract-availability.json")!!.toURI()))
        StepsPlayer.settleUntil(20.0) { "New slots tomorrow" in texts(home) }
        assertTrue(texts(home).toString(), "More time slots are open for booking." in texts(home))
        tap(home, "Contract availability dialog button positive")
        player.follow()
        assertTrue(player.current.toString(), player.current is TimeslotsActivity)
    }
}
