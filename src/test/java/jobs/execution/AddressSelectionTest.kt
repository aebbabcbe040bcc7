package jobs.execution

import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointActivity
import jobs.JobTest
import jobs.timeslots.ManualAssignTest
import jobs.timeslots.RouteTest
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The address screen (as the route's add-point flow opens it): the address at the courier's
 * position (reverse-geocode), the suggestions for a typed text (geo-suggestions), a typed address
 * placed by the server's geocoder (geocode) and handed back to the screen that asked for it.
 */
class AddressSelectionTest : JobTest() {

    /** Too short a text gets the screen's hint; a typed street, confirmed, goes back to the add-point panel. */
    @Test
    fun theCourierPlaceFirstThenATypedAddressGoesBackToItsCaller() {
        val home = signIn(RouteTest.ROUTE_PHONE)
        settle(2.0)
        player.location(ManualAssignTest.GANGNAM_LATITUDE, ManualAssignTest.GANGNAM_LONGITUDE)
        settle()
        StepsPlayer.scrollTo(home, "#addPointContainer")
        tap(home, "#addPointContainer")
        player.location(ManualAssignTest.GANGNAM_LATITUDE, ManualAssignTest.GANGNAM_LONGITUDE)
        settle()
        player.follow()
        val screen = player.current!!
        assertTrue(screen.toString(), screen is AddContractPointActivity)
        StepsPlayer.settleUntil(20.0) { texts(screen).contains("Seoul, Gangnam-gu, Gangnam-daero 396") }
        assertTrue(texts(screen).toString(), texts(screen).contains("Seoul, Gangnam-gu, Gangnam-daero 396"))

        type(screen, "#input_address_search_input", "Te")
        val hint = screen.getString(R.string.select_address_typing_hint)
        StepsPlayer.settleUntil(20.0) { texts(screen).contains(hint) }
        assertTrue(texts(screen).toString(), texts(screen).contains(hint))

        type(screen, "#input_address_search_input", "Teheran-ro 4")
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(screen, "Gangnam-gu, Teheran-ro 427") }
        assertTrue(texts(screen).toString(), StepsPlayer.isShown(screen, "Gangnam-gu, Teheran-ro 427"))
        // The courier types the street in full and confirms it without a suggestion: the server places it.
        type(screen, "#input_address_search_input", "Teheran-ro 427")
        tap(screen, "#buttons_address_search_confirm")
        val asked = screen.getString(R.string.contract_add_address_confirmation_title).replace("{address}", "Teheran-ro 427")
        StepsPlayer.settleUntil(20.0) { texts(screen).contains(asked) && StepsPlayer.isShown(screen, "#confirmButton") }
        assertTrue(texts(screen).toString(), texts(screen).contains(asked))
        assertTrue(texts(screen).toString(), StepsPlayer.isShown(screen, "#confirmButton"))
    }
}
