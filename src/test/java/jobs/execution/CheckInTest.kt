package jobs.execution

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.zenberel.delivery.StepsPlayer

/** Check-in at the point, of the kind the point asks for. */
class CheckInTest : ExecutionJobTest() {

    @Test
    fun simpleCheckInClosesThePoint() {
        arriveAndClose(openOrder("2001"))
        assertEquals(listOf("simple"), checkIns("2001"))
        assertTrue(openPoint("2001")["finished"].asBoolean)
        // Lateness: the closed point's lateness dialog; with no courier deadline for the point it closed in time.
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

    /**
     * The recipient shows the point's QR code: the camera's scanner reads it and the app sends it as
     * read; a code of another point first, which the server refuses.
     */
    @Test
    fun qrCodeScannedByTheCameraIsSent() {
        val details = openOrder("2005")
        arriveAndClose(details)
        StepsPlayer.scan(player.current!!, "QR-2005-30")
        player.follow()
        settle(2.0)
        assertEquals(emptyList<String>(), checkIns("2005"))
        assertTrue(texts(details).toString(), texts(details).contains(details.getString(com.delivery.korea.R.string.error_wrong_hold_code)))
        tap(details, "Ok")
        tapAt(details, "#mainButton")
        player.follow()
        StepsPlayer.scan(player.current!!, "QR-2005-29")
        player.follow()
        settle(2.0)
        assertEquals(listOf("qr_code"), checkIns("2005"))
    }

    /** Order 2006's point offers several kinds: the courier photographs the place with the app's camera screen. */
    @Test
    fun placePhotoFromTheCameraIsSent() {
        val details = openOrder("2006")
        tapAt(details, "#mainButton")
        tap(details, "Ok")
        tapAt(details, "#mainButton")
        StepsPlayer.camera()
        tap(details, details.getString(com.delivery.korea.R.string.take_photo))
        takePicture(details)
        StepsPlayer.settleUntil(20.0) { checkIns("2006").isNotEmpty() }
        assertEquals(listOf("place_photo"), checkIns("2006"))
        assertTrue(openPoint("2006")["finished"].asBoolean)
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
