package jobs.execution

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** B8: check-in at the point, of the kind the point asks for. */
class CheckInTest : ExecutionJobTest() {

    @Test
    fun simpleCheckInClosesThePoint() {
        arriveAndClose(openOrder("2001"))
        assertEquals(listOf("simple"), checkIns("2001"))
        assertTrue(openPoint("2001")["finished"].asBoolean)
        // B10 lateness: the closed point's lateness dialog; with no courier deadline for the point it closed in time.
        val details = player.current!!
        assertTrue(texts(details).toString(), texts(details).contains(details.getString(com.delivery.korea.R.string.address_closed_in_time_title)))
    }

    /** The code goes to the recipient by SMS; a wrong one is refused, the one sent is taken. */
    @Test
    fun codeCheckInTakesTheCodeSentBySms() {
        arriveAndClose(openOrder("2002"))
        val code = checkNotNull(server.state().checkInCodes["23"]) { "no code sent" }
        assertEquals(code, server.state().lastSms())
        type(player.current!!, "#verifyCodeView", if (code == "0000") "1111" else "0000")
        tap(player.current!!, "#submitButton")
        assertEquals(emptyList<String>(), checkIns("2002"))
        type(player.current!!, "#verifyCodeView", code)
        tap(player.current!!, "#submitButton")
        player.follow()
        assertEquals(listOf("code"), checkIns("2002"))
    }

    @Test
    fun recipientSignsOnScreen() {
        arriveAndClose(openOrder("2004"))
        tap(player.current!!, "#doneButton")
        player.follow()
        settle(2.0)
        assertEquals(listOf("signature"), checkIns("2004"))
    }
}
