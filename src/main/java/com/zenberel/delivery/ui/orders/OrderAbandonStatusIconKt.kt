/*
 * Maps an order's abandon status to the drawable shown beside the order.
 */
package com.zenberel.delivery.ui.orders

import com.delivery.korea.R
import ru.mibetec.model.order.local.OrderAbandonStatus

fun OrderAbandonStatus.abandonStatusDrawableRes(): Int {
    return when (this) {
        OrderAbandonStatus.WARNING -> R.drawable.ic_order_abandon_warning
        OrderAbandonStatus.CRITICAL -> R.drawable.ic_order_abandon_critical
        // This returns 0 rather than a resource id, so callers must treat it as meaning no icon.
        OrderAbandonStatus.NORMAL -> 0
    }
}
