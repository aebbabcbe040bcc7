package com.zenberel.delivery.ui.orders

import ru.mibetec.model.order.local.Order

fun interface OrderAcceptCallback {
    fun onOrderAccepted(order: Order)
}
