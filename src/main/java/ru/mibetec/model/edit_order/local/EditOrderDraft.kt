package ru.mibetec.model.edit_order.local

import ru.mibetec.model.order.local.Order

/** The order being edited with one draft per point, in the order's point order. */
data class EditOrderDraft(
    val order: Order,
    val addressDrafts: MutableList<EditAddressDraft>
) {

    /** True once some point was changed or removed. */
    val isValid: Boolean
        get() = addressDrafts.size != order.addresses.size ||
            addressDrafts.any { it.isAddressChanged || it.isTimeChanged || it.isPhoneChanged }

    /** Drops every edit: one fresh draft per order point again. */
    fun reset() {
        addressDrafts.clear()
        addressDrafts.addAll(order.addresses.map { EditAddressDraft(it) })
    }

    fun removeAddress(addressDraftId: String) {
        addressDrafts.removeAll { it.id == addressDraftId }
    }
}
