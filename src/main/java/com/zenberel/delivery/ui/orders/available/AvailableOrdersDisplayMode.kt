package com.zenberel.delivery.ui.orders.available

enum class AvailableOrdersDisplayMode {
    LIST,
    MAP
}
