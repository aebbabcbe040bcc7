package app.orderdetails.items

import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * A contact row of the order details: [title] and [subtitle] are shown, the numbers are dialled on
 * a tap. [addressId] is null for the order's customer.
 */
data class ContactItem(
    val addressId: String?,
    val orderId: String,
    val title: String,
    val subtitle: String?,
    val phoneNumber: List<PhoneNumber>
) : AdapterItem() {

    /** The person when the title shows the number, otherwise the title itself. */
    val name: String
        get() = subtitle ?: title
}
