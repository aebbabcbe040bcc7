package app.orderdetails.items

import com.zenberel.delivery.model.CourierUiState
import ru.mibetec.base.ui.adapter.AdapterItem

/** The cash-on-delivery payment of an order: the courier's state, the card and the instruction. */
data class CodPaymentItem(
    val textUi: CourierUiState,
    val areAddressesFinished: Boolean,
    val isRequested: Boolean,
    val cardNumber: String?,
    val cardHolder: String?,
    val isShowLinkVisible: Boolean,
    val subtitle: CharSequence,
    val orderId: String,
    val tapToGoInstructionsUrl: String?
) : AdapterItem() {

    val paymentInstruction: String?
        get() = tapToGoInstructionsUrl
}
