package jobs.timeslots

import android.app.Activity
import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.ui.contract.manualassign.ManualAssignActivity
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** On the route tab, arriving at the contract's start point, then an order the courier picks by hand. */
class ManualAssignTest : JobTest() {

    /** The arrival is refused from a position far from the start point and taken there; then the picked order joins the route. */
    @Test
    fun arrivalAtTheStartPointThenAnOrderAssignedByHand() {
        val home = signIn(RouteTest.ROUTE_PHONE)
        settle(2.0)
        repeat(2) { if (texts(home).contains("Invite friend suggestion")) tap(home, "Cancel") }
        StepsPlayer.scrollTo(home, "Gangnam station")
        tap(home, "Gangnam station")
        arriveAt(home, HONGDAE_LATITUDE, HONGDAE_LONGITUDE) { home.getString(R.string.error_unknown) in texts(home) }
        assertTrue(texts(home).toString(), texts(home).contains(home.getString(R.string.error_unknown)))
        assertFalse(contract().has("arrived_datetime"))
        arriveAt(home, GANGNAM_LATITUDE, GANGNAM_LONGITUDE) { home.getString(R.string.route_details_arrival_at_start_success_msg) in texts(home) }
        assertTrue(texts(home).toString(), texts(home).contains(home.getString(R.string.route_details_arrival_at_start_success_msg)))

        StepsPlayer.scrollTo(home, "#newManualAssignOrdersView")
        tap(home, "#newManualAssignOrdersView")
        player.follow()
        val manual = player.current!!
        assertTrue(manual.toString(), manual is ManualAssignActivity)
        tap(manual, "Seoul, Mapo-gu, Yanghwa-ro 45")
        tap(manual, "#confirmButton")
        StepsPlayer.settleUntil(20.0) { manual.isFinishing }
        assertEquals("1002", contract().getAsJsonArray("orders").single().asString)
        assertEquals("active", server.state().orders["1002"]!!["status"].asString)
    }

    /** The courier's GPS reports a position, and the start panel's button reports the arrival from it, until [shown]. */
    private fun arriveAt(home: Activity, latitude: Double, longitude: Double, shown: () -> Boolean) {
        player.location(latitude, longitude)
        settle()
        tap(home, "#bottom_button")
        player.location(latitude, longitude)
        StepsPlayer.settleUntil(20.0, shown)
    }

    /** The route courier's running contract (seed-timeslots.json), as the stand-in server holds it. */
    private fun contract() = server.state().timeslots.contracts()[802L]!!

    companion object {
        const val GANGNAM_LATITUDE = 37.4979
        const val GANGNAM_LONGITUDE = 127.0276
        const val HONGDAE_LATITUDE = 37.5572
        const val HONGDAE_LONGITUDE = 126.9245
    }
}
