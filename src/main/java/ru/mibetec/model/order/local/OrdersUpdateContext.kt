package ru.mibetec.model.order.local

/** What started an update of the order lists. */
enum class OrdersUpdateContext {
    AUTO_BY_UI, AUTO_BY_INTERVAL, MANUAL_BY_COURIER, MANUAL_FROM_MAP
}
