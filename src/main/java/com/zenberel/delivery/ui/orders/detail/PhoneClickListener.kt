package com.zenberel.delivery.ui.orders.detail

import ru.mibetec.base.model.phone.PhoneNumber

/**
 * Told when a contact row of the order details is tapped: the order, the point (null for the
 * order's own contact) and the numbers to act on.
 */
interface PhoneClickListener {
    fun showPhoneNumberActions(oid: String, pid: String?, numbers: List<PhoneNumber>)
}
