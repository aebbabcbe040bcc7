/*
 * All instances are equal and hash alike, so any two add rows compare as one item.
 */
package ru.mibetec.ui.edit_order

import ru.mibetec.base.ui.adapter.AdapterItem

/** The row that adds a stop. */
class AddAddressItem : AdapterItem() {

    override fun getViewType(): Int = EditOrderIds.TYPE_ADD_ADDRESS

    override fun equals(other: Any?): Boolean = other is AddAddressItem

    override fun hashCode(): Int = javaClass.hashCode()
}
