/*
 * Each property in the body returns one constructor field under another name. status returns type,
 * isDenyAllowed returns isDenied, hasBuyoutAddition returns isBuyoutAvailable, creditHoldings
 * returns holdingsText, and orderDescriptionDiff returns orderDiff. As a data class, two items are
 * equal only when every constructor field is equal, the whole order included.
 */
package app.orderdetails.items

import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.model.order.local.Order

/** The header of the order details: name, start, deny reason, notes, payment and holdings. */
data class OrderDescriptionItem(
    val type: Order.Type,
    val title: String,
    val subtitle: String,
    val isDenied: Boolean,
    val denyReason: String?,
    val privateNote: String?,
    val mibetecNote: String?,
    val holdingsText: CharSequence?,
    val isBackpaymentAvailable: Boolean,
    val isBackpaymentCompelete: Boolean,
    val isBuyoutAvailable: Boolean,
    val order: Order,
    val orderDiff: OrderDescriptionDiff
) : AdapterItem() {

    val status: Order.Type
        get() = type

    val isDenyAllowed: Boolean
        get() = isDenied

    val hasBuyoutAddition: Boolean
        get() = isBuyoutAvailable

    val creditHoldings: CharSequence?
        get() = holdingsText

    val orderDescriptionDiff: OrderDescriptionDiff
        get() = orderDiff
}
