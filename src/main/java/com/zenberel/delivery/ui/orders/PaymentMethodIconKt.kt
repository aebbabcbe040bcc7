/*
 * Maps a payment method to its icon in the order list.
 */
package com.zenberel.delivery.ui.orders

import com.delivery.korea.R
import ru.mibetec.model.order.local.Order.PaymentMethod

fun PaymentMethod.paymentMethodDrawableRes(): Int {
    return when (this) {
        PaymentMethod.CASH -> R.drawable.ic_order_list_cash
        PaymentMethod.QIWI -> R.drawable.ic_order_list_qiwi
        // On-account, bank card and payment system payments share the card icon; only cash and
        // QIWI have their own icons.
        PaymentMethod.ON_ACCOUNT,
        PaymentMethod.BANK_CARD,
        PaymentMethod.PAYMENT_SYSTEM,
        -> R.drawable.ic_order_list_card
    }
}
