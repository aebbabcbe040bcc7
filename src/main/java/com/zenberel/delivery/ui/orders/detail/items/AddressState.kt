package com.zenberel.delivery.ui.orders.detail.items

enum class AddressState {
    NEW_ADDRESS,
    DELETED_ADDRESS,
    MODIFIED_ADDRESS
}
