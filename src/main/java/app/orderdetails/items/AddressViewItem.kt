/*
 * Holds everything one address row in the order details list needs: point and order ids, the
 * header display data, flags, coordinates, packages, payment texts, state, diff, order type and
 * nested detail items. The nested header class groups the name, distance, colour, highlight, icon
 * and subway flag shown at the top of the row.
 */
package app.orderdetails.items

import android.text.Spannable
import com.zenberel.delivery.ui.orders.detail.items.AddressState
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.Package

data class AddressViewItem(
    val pointId: String,
    val orderId: String,
    val recipientIssueId: String?,
    val printIndex: String,
    val header: AddressViewItemHeader,
    val name: String?,
    val note: String?,
    val clientOrderId: String?,
    val loyaltyCardNumber: String?,
    val loyaltyCardImageUrl: String?,
    val isCurrentActiveAddress: Boolean,
    val isRecipientDocumentRequired: Boolean,
    val isWorksheetRequired: Boolean,
    val isFinished: Boolean,
    val isPackIdVerificationRequired: Boolean,
    val isCodCashVoucherRequired: Boolean,
    val lat: Double,
    val lon: Double,
    val packages: List<Package>?,
    val goodsPaymentHeader: Spannable?,
    val paymentForGoods: Spannable?,
    val addressState: AddressState?,
    val addressDiff: AddressDiff?,
    val orderType: Order.Type?,
    val addressDetails: List<AdapterItem>
) : AdapterItem() {

    class AddressViewItemHeader(
        val name: String,
        val distance: CharSequence?,
        val color: Int,
        val highlighted: Boolean,
        val iconResId: Int,
        val hasSubwayInformation: Boolean
    )
}
