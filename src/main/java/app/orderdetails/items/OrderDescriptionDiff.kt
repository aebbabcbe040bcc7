package app.orderdetails.items

import ru.mibetec.model.order.local.Order

/** Which parts of the order header changed since the previous version of the order. */
data class OrderDescriptionDiff(
    val isPaymentChanged: Boolean,
    val isCourierNoteChanged: Boolean
) {
    companion object {
        /** With no previous version nothing counts as changed. */
        fun calculateDiff(order: Order, previous: Order?): OrderDescriptionDiff {
            if (previous == null) return OrderDescriptionDiff(isPaymentChanged = false, isCourierNoteChanged = false)
            return OrderDescriptionDiff(
                isPaymentChanged = order.totalCost.compareValue(previous.totalCost) ||
                    order.paymentDetails != previous.paymentDetails,
                isCourierNoteChanged = order.privateNote != previous.privateNote ||
                    order.mibetecNote != previous.mibetecNote
            )
        }

        private fun java.math.BigDecimal?.compareValue(other: java.math.BigDecimal?): Boolean =
            if (this == null || other == null) this != other else compareTo(other) != 0
    }
}
