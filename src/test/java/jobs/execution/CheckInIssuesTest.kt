package jobs.execution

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
}
