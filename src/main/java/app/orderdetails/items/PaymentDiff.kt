package app.orderdetails.items

import ru.mibetec.model.order.local.Order

/**
 * Which parts of an order's back payment changed since the previous version of the order.
 */
data class PaymentDiff(
    val isAmountChanged: Boolean,
    val isDetailsChanged: Boolean
) {
    companion object {
        /**
         * With no previous version nothing counts as changed. Amounts are compared by value, so 1.0
         * and 1.00 are equal.
         */
        fun calculateDiff(order: Order, previousOrderVersion: Order?): PaymentDiff {
            if (previousOrderVersion == null) return PaymentDiff(isAmountChanged = false, isDetailsChanged = false)
            return PaymentDiff(
                isAmountChanged = order.backpayment.compareTo(previousOrderVersion.backpayment) != 0,
                isDetailsChanged = order.backPaymentDetails != previousOrderVersion.backPaymentDetails
            )
        }
    }
}
