package com.zenberel.delivery.ui.orders

/** Pages of the orders screen. */
enum class OrderPage {
    AVAILABLE_ORDERS,
    AVAILABLE_BATCHES,
    ACTIVE,
    COMPLETED,
    ROUTE,
    TIMESLOTS
}
