package ru.mibetec.model.edit_order.local

import java.util.Date
import java.util.UUID
import ru.mibetec.model.order.local.Address

/** Local edits of one order point; the unchanged values stay on [address]. */
class EditAddressDraft(val address: Address?) {

    val id: String = address?.id ?: UUID.randomUUID().toString()

    var addressName: String? = null
    var startDate: Date? = null
    var endDate: Date? = null
    var contactPhone: String? = null

    var isAddressChanged = false
    var isTimeChanged = false
    var isPhoneChanged = false
    var isNameChanged = false

    /** The interval comes from [startDate]/[endDate] rather than from the address. */
    val isCustomTime: Boolean get() = isTimeChanged

    val isContactEditable: Boolean get() = address?.isEditable ?: true
}
