/*
 * An address row: its shown index, its title text and the value returned when it is picked.
 */
package com.zenberel.delivery.ui.orders.address_selection

data class AddressSelectionItem<T>(
    val index: Int,
    val title: String,
    val data: T
)
