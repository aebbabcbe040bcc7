package jobs.profile

import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.ui.profile.settings.edit.sections.ProfileSettingSectionEditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The courier's identity document (the Korean build's passport number) entered in its settings section (edit-courier-profile). */
class DocumentsTest : ProfileJobTest() {

    private val courier get() = server.state().couriers[501]!!

    @Test
    fun passportNumberIsKeptOnTheServerWhereItIsGiven() {
        val settings = openLink("profile/settings")
        tap(settings, settings.getString(R.string.profile_passport))
        player.follow()
        val edit = player.current as ProfileSettingSectionEditActivity
        // No number: the server refuses it as required and keeps none.
        tap(edit, "#action")
        StepsPlayer.settleUntil(20.0) { texts(edit).contains(edit.getString(R.string.error)) }
        assertTrue(texts(edit).toString(), texts(edit).contains(edit.getString(R.string.error)))
        assertFalse(courier.has("passport_number"))

        type(edit, "#textInputLayout", "M12345678")
        tap(edit, "#action")
        StepsPlayer.settleUntil(20.0) { courier.has("passport_number") }
        assertEquals("M12345678", courier.get("passport_number").asString)
    }
}
