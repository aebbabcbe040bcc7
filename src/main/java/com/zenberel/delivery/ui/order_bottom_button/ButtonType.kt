package com.zenberel.delivery.ui.order_bottom_button

enum class ButtonType {
    NORMAL,
    IMPORTANT,
    DARK
}
