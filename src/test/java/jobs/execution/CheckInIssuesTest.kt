package jobs.execution

import android.app.Activity
import android.widget.TextView
import com.zenberel.delivery.StepsPlayer
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The point cannot be delivered: a check-in issue from the server's list closes it as failed. */
class CheckInIssuesTest : ExecutionJobTest() {

    @Test
    fun failedDeliveryWithAnIssueClosesThePoint() {
        val details = openOrder("2006")
        tapAt(details, "#mainButton")
        tap(details, "Ok")
        tapAt(details, "#additionalButton")
        player.follow()
        val issues = player.current!!
        // Submitting with no issue chosen only asks for one.
        tap(issues, "#submit_button")
        assertEquals(emptyList<String>(), checkIns("2006"))
        tap(issues, "Recipient did not answer")
        tap(issues, "#submit_button")
        player.follow()
        assertEquals(listOf("failed_delivery"), checkIns("2006"))
        assertTrue(openPoint("2006")["finished"].asBoolean)
    }

    /** The server is slow to take the failed delivery: its progress shows meanwhile. */
    @Test
    fun aSlowFailedDeliveryShowsItsProgress() {
        val issues = issuesOf("2061")
        tap(issues, "Recipient did not answer")
        val slow = slowServer()
        tap(issues, "#submit_button")
        assertTrue(StepsPlayer.isShown(issues, "#progress_bar"))
        slow.join()
        StepsPlayer.settleUntil(10.0) { checkIns("2061").isNotEmpty() }
        assertEquals(listOf("failed_delivery"), checkIns("2061"))
    }

    /** A slow server refuses the return (no address given): the courier can send it again. */
    @Test
    fun aRefusedReturnCanBeSentAgain() {
        val issues = issuesOf("2062")
        tap(issues, "Recipient refused the parcel")
        tap(issues, "#submit_button")
        player.follow()
        val options = player.current!!
        val slow = slowServer()
        tap(options, "#submitButton")
        slow.join()
        settle(2.0)
        assertEquals(emptyList<String>(), checkIns("2062"))
        assertTrue(StepsPlayer.isShown(options, "#submitButton"))
    }

    /** The courier picks the return address from the suggestions: the return options again, to go on. */
    @Test
    fun aReturnAddressPickedComesBackToTheOptions() {
        val options = optionsOf("2063")
        tap(options, "#addressInput")
        choose(options, "Teheran", "Gangnam-gu, Teheran-ro 152")
        assertTrue(texts(options).toString(), StepsPlayer.isShown(options, "#submitButton"))
    }

    /** The courier picks a return time: the return options again, the picked interval shown. */
    @Test
    fun aReturnTimePickedComesBackToTheOptions() {
        val options = optionsOf("2064")
        tap(options, "#timeInput")
        val picked = (StepsPlayer.find(options, "#button_submit") as TextView).text.toString()
        tap(options, "#button_submit")
        assertEquals(picked, (StepsPlayer.find(options, "#timeInput") as TextView).text.toString())
    }

    /** The return options of order [orderId]'s refused parcel. */
    private fun optionsOf(orderId: String): Activity {
        val issues = issuesOf(orderId)
        tap(issues, "Recipient refused the parcel")
        tap(issues, "#submit_button")
        player.follow()
        return player.current!!
    }

    /** Order 2006 as another order of the courier's, [orderId], its first point not yet closed: its check-in issues. */
    private fun issuesOf(orderId: String): Activity {
        copyOrder("2006", orderId) { addProperty("finished", false); listOf("arrival_datetime", "is_execution_started", "visited_datetime").forEach { remove(it) } }
        val details = openOrder(orderId)
        tapAt(details, "#mainButton")
        tap(details, "Ok")
        tapAt(details, "#additionalButton")
        player.follow()
        return player.current!!
    }

    /** The server answers nothing for 2.5 s (each call waits): a slow network. */
    private fun slowServer(): Thread {
        val held = CountDownLatch(1)
        return thread { synchronized(server.state()) { held.countDown(); Thread.sleep(2500) } }.also { held.await() }
    }
}
