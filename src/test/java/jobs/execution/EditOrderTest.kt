package jobs.execution

import com.delivery.korea.R
import com.zenberel.delivery.StepsPlayer
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Editing an active order from its details (order 2008's first point is editable): the server
 * checks the changes (`validate-edit-order`) and shows what is wrong, then keeps them (`edit-order`).
 */
class EditOrderTest : ExecutionJobTest() {

    @Test
    fun contactPhoneChangedAfterTheServerRefusedALandline() {
        val edit = openEdit()
        // A Seoul landline: the server answers that the point's contact phone is invalid.
        type(edit, "#contactPhoneValue", "0212345678")
        settle(2.0)
        assertTrue(texts(edit).toString(), texts(edit).contains(edit.getString(R.string.edit_order_error_invalid_phone)))
        tap(edit, "#saveButton")
        settle(2.0)
        assertTrue(texts(edit).toString(), texts(edit).contains(edit.getString(R.string.common_default_error_text)))
        assertEquals("8210000035", openPoint("2008")["phone"].asString)
        tap(edit, edit.getString(R.string.common_action_ok))
        type(edit, "#contactPhoneValue", "01055556666")
        settle(2.0)
        tap(edit, "#saveButton")
        settle(2.0)
        assertEquals("821055556666", openPoint("2008")["phone"].asString)
        tap(edit, edit.getString(R.string.order_edition_error_address_wrong_cancel_primary))
        player.follow()
        assertTrue(player.current is OrderDetailsActivity)
    }

    /** The point's address changed to a suggestion: the edit screen again, with it. */
    @Test
    fun addressPickedComesBackToTheEditScreen() {
        val edit = openEdit()
        tap(edit, "#addressText")
        choose(edit, "Teheran", "Gangnam-gu, Teheran-ro 152")
        assertTrue(texts(edit).toString(), StepsPlayer.isShown(edit, "#addressText") && texts(edit).contains("Seoul, Gangnam-gu, Teheran-ro 152"))
    }

    /** Order 2008's details → Edit order, both confirmations: the edit screen. */
    private fun openEdit(): android.app.Activity {
        val details = openOrder("2008")
        tap(details, details.getString(R.string.edit_order_introduction_acknowledge))
        scrollTo(details, details.getString(R.string.edit_order))
        tap(details, details.getString(R.string.edit_order))
        tap(details, details.getString(R.string.yes))
        tap(details, details.getString(R.string.ok))
        player.follow()
        return player.current!!
    }
}
