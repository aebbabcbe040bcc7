package com.zenberel.delivery.model

enum class LogoutReason {
    NONE,
    USER,
    ERROR_ANOTHER_DEVICE,
}
