/*
 * Drives order 2001 through both of its points as the seed courier: it arrives at and closes the
 * first point, then does the same at the second point, using that point's coordinates. It then
 * checks that the server marks the order completed. Finally it checks that the rating dialog
 * refuses a send with no star, and that a later send stores four stars and a comment.
 */
package jobs.execution

import com.delivery.korea.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The order's last point closed completes it; its details then offer to rate the client (`rate-client`). */
class OrderCompletionTest : ExecutionJobTest() {

    @Test
    fun lastCheckInCompletesTheOrderAndTheClientIsRated() {
        val details = openOrder("2001")
        arriveAndClose(details)
        tap(details, "Ok")
        // The second point's position is read from the server's order, so the GPS fixes that tapAt
        // reports sit at that point and not at the first point's default coordinates.
        val last = server.state().orders["2001"]!!.getAsJsonArray("points")[1].asJsonObject
        val latitude = last["latitude"].asDouble
        val longitude = last["longitude"].asDouble
        tapAt(details, "#mainButton", latitude, longitude)
        tap(details, "Ok")
        tapAt(details, "#mainButton", latitude, longitude)
        settle(2.0)
        assertEquals("completed", server.state().orders["2001"]!!["status"].asString)
        tap(details, details.getString(R.string.rate_client_title))
        // Sending with no star chosen only asks for a rating.
        tap(details, "#sendButton")
        assertTrue(texts(details).toString(), texts(details).contains(details.getString(R.string.rate_client_must_rate)))
        assertFalse(server.state().orders["2001"]!!.has("rating_from_courier"))
        tap(details, "Ok")
        // Four taps on outlined stars give the rating of 4 that is checked below.
        repeat(4) { tap(details, "<ic_star_outlined>") }
        type(details, "#commentInput", "Polite")
        tap(details, "#sendButton")
        settle(2.0)
        assertEquals(4, server.state().orders["2001"]!!["rating_from_courier"].asInt)
        assertEquals("Polite", server.state().orders["2001"]!!["comment_from_courier"].asString)
        assertTrue(texts(details).toString(), texts(details).contains(details.getString(R.string.rate_client_rated)))
    }
}
