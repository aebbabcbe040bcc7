package order.actionbutton

import ru.mibetec.model.order.local.Order
import java.math.BigDecimal

/**
 * An order as the action button factory sees it; built by OrderItemMapper.mapOrder.
 */
data class OrderItemData(
    val id: String,
    val addresses: List<AddressItem>,
    val orderHasChanges: Boolean,
    val isOrderChangesConfirmationRequired: Boolean,
    val isAccepted: Boolean,
    val type: Order.Type,
    val isBackpaymentPhotoRequired: Boolean,
    val backPaymentDetails: String?,
    val hasBackpayment: BigDecimal?,
    val isPaymentTakePhotoRequired: Boolean,
    val detailCurrencyCourierCodPayment: BigDecimal?,
    val isTakingModeEnabled: Boolean,
    val isContractOrder: Boolean,
    val hasCheckIns: Boolean
)
