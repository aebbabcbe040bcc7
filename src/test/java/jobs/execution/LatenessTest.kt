package jobs.execution

import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/** Lateness: the courier's lateness action push, and a point reached after its deadline. */
class LatenessTest : ExecutionJobTest() {

    /** The server's lateness push for order 2043's first point: its dialog over the current screen opens the order. */
    @Test
    fun theLatenessPushShowsThePointAndOpensTheOrder() {
        val home = signIn()
        player.push(File(javaClass.getResource("/runs/push-courier-late.json")!!.toURI()))
        StepsPlayer.settleUntil(20.0) { StepsPlayer.isShown(home, "#openOrderButton") }
        assertTrue(texts(home).toString(), texts(home).any { it.contains("Seoul, Jongno-gu, Jong-ro 1") })
        tap(home, home.getString(R.string.open_order))
        player.follow()
        val details = player.current!!
        assertTrue(details.toString(), details is OrderDetailsActivity)
        assertEquals("2043", details.intent.getStringExtra("order_id"))
    }

    /** A point reached after its courier deadline (order 2042) and closed: the courier is told it was late. */
    @Test
    fun arrivingAfterThePointsDeadlineShowsTheLateness() {
        val details = openOrder("2042")
        arriveAndClose(details)
        val late = details.getString(R.string.address_closed_late_title)
        StepsPlayer.settleUntil(20.0) { texts(details).contains(late) }
        assertTrue(texts(details).toString(), texts(details).contains(late))
        assertTrue(openPoint("2042").has("arrival_datetime"))
        tap(details, "#okButton")
        assertTrue(texts(details).toString(), !texts(details).contains(late))
    }
}
