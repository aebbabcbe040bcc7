/*
 * Adapter item for one address row. Index and title are displayed, and data keeps the source item
 * for click handling.
 */
package com.zenberel.delivery.ui.orders.address_selection.items.address

import com.zenberel.delivery.ui.orders.address_selection.AddressSelectionItem
import ru.mibetec.base.ui.adapter.AdapterItem

data class AddressSelectionViewItem<T>(
    val index: Int,
    val title: String,
    val data: AddressSelectionItem<T>
) : AdapterItem()
