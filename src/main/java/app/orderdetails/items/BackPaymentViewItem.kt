/*
 * Holds a back payment row's texts, flags and UI state; the row counts as transferred only when
 * its state is a Text state.
 */
package app.orderdetails.items

import com.zenberel.delivery.model.CourierUiState
import ru.mibetec.base.ui.adapter.AdapterItem

data class BackPaymentViewItem(
    val transfer: CharSequence,
    val details: String?,
    val completed: Boolean,
    val diff: PaymentDiff,
    val expanded: Boolean,
    val state: CourierUiState
) : AdapterItem() {

    fun isTransferred() = state is CourierUiState.Text
}
