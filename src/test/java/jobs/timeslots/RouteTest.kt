package jobs.timeslots

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.ui.contract.details.RouteDetailsFragment
import com.zenberel.delivery.ui.help.HelpActivity
import jobs.JobTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The route of the courier whose contract is running, from the orders home's route tab. */
class RouteTest : JobTest() {

    @Test
    fun routeTabShowsTheRunningContractAndAbandonsIt() {
        val home = signIn(ROUTE_PHONE) as FragmentActivity
        settle(2.0)
        assertTrue(fragments(home.supportFragmentManager.fragments).any { it is RouteDetailsFragment && it.isVisible })
        // The cancel row is at the end of the route: the courier scrolls down to it.
        home.findViewById<RecyclerView>(R.id.route_details_list).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        settle()
        tap(home, "#routeCancelTextView")
        tap(home, "Yes")
        settle(2.0)
        assertEquals("canceled", server.state().timeslots.contracts()[802L]!!["status"].asString)
    }

    @Test
    fun helpButtonOpensTheContractsHelp() {
        // The class shares one stand-in server, and the other case cancels the contract: it runs again here.
        server.state().timeslots.contracts()[802L]!!.addProperty("status", "active")
        server.state().couriers.getValue(520).addProperty("active_time_slot", 790)
        val home = signIn(ROUTE_PHONE)
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(home, "<ic_help>") }
        tap(home, "<ic_help>")
        player.follow()
        assertEquals(HelpActivity::class.java, player.current!!.javaClass)
    }

    private fun fragments(list: List<Fragment>): List<Fragment> =
        list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    companion object {
        /** Courier 520 of seed-timeslots.json, as typed on the sign-in screen. */
        const val ROUTE_PHONE = "01098765432"
    }
}
