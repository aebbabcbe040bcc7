/*
 * The properties in the body only rename constructor fields. cargoDescription returns orderName,
 * note returns instructionsText, and requiresCar and requiresLifting return the two flags.
 * cargoWeight returns totalWeight, paymentInstruction returns tapToGoInstructionsUrl, and
 * highlights returns orderDiff. matterNote and orderId have no second name.
 */
package app.orderdetails.items

import orderitems.OrderDiff
import ru.mibetec.base.ui.adapter.AdapterItem

/** The general details of an order: cargo, notes, requirements, weight and payment instruction. */
data class OrderInfoItem(
    val orderName: String?,
    val matterNote: String?,
    val instructionsText: String?,
    val isCarRequired: Boolean,
    val isLiftingRequired: Boolean,
    val totalWeight: String?,
    val orderId: String,
    val tapToGoInstructionsUrl: String?,
    val orderDiff: OrderDiff?
) : AdapterItem() {

    val cargoDescription: String?
        get() = orderName

    val note: String?
        get() = instructionsText

    val requiresCar: Boolean
        get() = isCarRequired

    val requiresLifting: Boolean
        get() = isLiftingRequired

    val cargoWeight: String?
        get() = totalWeight

    val paymentInstruction: String?
        get() = tapToGoInstructionsUrl

    val highlights: OrderDiff?
        get() = orderDiff
}
