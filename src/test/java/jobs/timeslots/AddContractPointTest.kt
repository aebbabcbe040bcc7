package jobs.timeslots

import android.app.Activity
import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointActivity
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * On the route tab of a contract whose points the courier adds, a point added: its address chosen
 * on the address screen (the courier's own place first, then a suggestion), checked by the server, and
 * sent with the camera's picture.
 */
class AddContractPointTest : JobTest() {

    /** An address too far from the start point is refused by the server's check; a near one is added to the contract. */
    @Test
    fun aPointTooFarIsRefusedAndANearOneIsAddedWithItsPhoto() {
        StepsPlayer.camera()
        val home = signIn(RouteTest.ROUTE_PHONE)
        settle(2.0)
        repeat(2) { if (texts(home).contains("Invite friend suggestion")) tap(home, "Cancel") }

        val add = openAddPoint(home)
        // The address screen starts at the courier's position: its address.
        StepsPlayer.settleUntil(20.0) { texts(add).contains(GANGNAM_STATION) }
        assertTrue(texts(add).toString(), texts(add).contains(GANGNAM_STATION))
        choose(add, "Yanghwa", "Mapo-gu, Yanghwa-ro 160")
        val tooFar = add.getString(R.string.contract_add_address_address_too_far)
        StepsPlayer.settleUntil(20.0) { texts(add).contains(tooFar) }
        assertTrue(texts(add).toString(), texts(add).contains(tooFar))
        // A tap beside the panel closes it: the address screen again, for another address.
        tap(add, "#rootContainer")
        StepsPlayer.settleUntil(20.0) { !texts(add).contains(tooFar) }
        choose(add, "Teheran", "Gangnam-gu, Teheran-ro 152")
        val confirm = add.getString(R.string.contract_add_address_confirm_button)
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(add, confirm) }
        tap(add, confirm)
        takePicture(add)
        val points = contract().getAsJsonArray("route_points")
        StepsPlayer.settleUntil(20.0) { points.size() > 0 }
        assertEquals("Seoul, Gangnam-gu, Teheran-ro 152", points.single().asJsonObject["address"].asString)
        assertTrue(points.single().asJsonObject["photo_size"].asInt > 0)
        // The flow closes a moment after the point is added, and the route shows it.
        StepsPlayer.settleUntil(20.0) { player.follow(); player.current === home }
        StepsPlayer.settleUntil(20.0) { StepsPlayer.scrollTo(home, "Teheran-ro 152"); StepsPlayer.isShown(home, "Teheran-ro 152") }
        assertTrue(texts(home).toString(), StepsPlayer.isShown(home, "Teheran-ro 152"))
    }

    /** The route's add-point row at the courier's position: the add-point screen. */
    private fun openAddPoint(home: Activity): Activity {
        player.location(ManualAssignTest.GANGNAM_LATITUDE, ManualAssignTest.GANGNAM_LONGITUDE)
        settle(2.0)
        StepsPlayer.scrollTo(home, "#addPointContainer")
        tap(home, "#addPointContainer")
        // The row asks for the courier's current position, which the GPS gives as the screen opens.
        player.location(ManualAssignTest.GANGNAM_LATITUDE, ManualAssignTest.GANGNAM_LONGITUDE)
        settle()
        player.follow()
        val add = player.current!!
        assertTrue(add.toString(), add is AddContractPointActivity)
        return add
    }

    private fun contract() = server.state().timeslots.contracts()[802L]!!

    companion object {
        const val GANGNAM_STATION = "Seoul, Gangnam-gu, Gangnam-daero 396"
    }
}
