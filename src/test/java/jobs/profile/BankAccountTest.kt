package jobs.profile

import android.widget.EditText
import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.ui.profile.settings.edit.sections.ProfileSettingSectionEditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The courier's bank account (bank from the server's list, number, holder) entered in its settings section. */
class BankAccountTest : ProfileJobTest() {

    private val courier get() = server.state().couriers[501]!!

    @Test
    fun bankAccountIsKeptOnTheServerOnceComplete() {
        val settings = openLink("profile/settings")
        tap(settings, settings.getString(R.string.bank_account_title))
        player.follow()
        val edit = player.current as ProfileSettingSectionEditActivity
        tap(edit, "#bankSelector")
        tap(edit, "Shinhan Bank")
        type(edit, "#textInputLayout", "110987654321")
        // No holder name: the server refuses it as required and keeps the old account.
        tap(edit, "#action")
        StepsPlayer.settleUntil(20.0) { texts(edit).contains(edit.getString(R.string.error)) }
        assertTrue(texts(edit).toString(), texts(edit).contains(edit.getString(R.string.error)))
        assertEquals("1101234567890", courier.get("bank_account_number").asString)
        assertFalse(courier.has("bank_account_holder_name"))

        (StepsPlayer.find(edit, edit.getString(R.string.account_holder_name_hint)) as EditText).setText("Kim Minjun")
        tap(edit, "#action")
        StepsPlayer.settleUntil(20.0) { courier.has("bank_account_holder_name") }
        assertEquals("2", courier.get("bank_id").asString)
        assertEquals("110987654321", courier.get("bank_account_number").asString)
        assertEquals("Kim Minjun", courier.get("bank_account_holder_name").asString)
    }

    /** Saved with no bank picked: the bank goes empty and the server refuses it as required, rather than keeping "null". */
    @Test
    fun noBankPickedIsNotSavedAsNull() {
        courier.remove("bank_id")
        val settings = openLink("profile/settings")
        tap(settings, settings.getString(R.string.bank_account_title))
        player.follow()
        val edit = player.current as ProfileSettingSectionEditActivity
        (StepsPlayer.find(edit, edit.getString(R.string.account_holder_name_hint)) as EditText).setText("Kim Minjun")
        tap(edit, "#action")
        StepsPlayer.settleUntil(20.0) { texts(edit).contains(edit.getString(R.string.error)) }
        assertTrue(texts(edit).toString(), texts(edit).contains(edit.getString(R.string.error)))
        assertFalse(courier.has("bank_id"))
    }
}
