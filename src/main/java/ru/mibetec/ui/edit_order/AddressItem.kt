/*
 * Carries one stop's texts and change flags. The getters below rename fields for the row and fold
 * validationInProgress into the click, edit, delete and error flags.
 */
package ru.mibetec.ui.edit_order

import ru.mibetec.base.ui.adapter.AdapterItem

/**
 * A stop of the order being edited. While validation runs, the row takes no edits and keeps its
 * errors hidden.
 */
data class AddressItem(
    private val id: String,
    val index: Int,
    val addressName: String,
    val formattedTime: String,
    val contactPhone: String,
    val changed: Boolean,
    val nameChanged: Boolean,
    val phoneChanged: Boolean,
    val addressChanged: Boolean,
    val phoneEditable: Boolean,
    val deleteable: Boolean,
    val errors: List<String>,
    val validationInProgress: Boolean
) : AdapterItem() {

    fun id(): String = id

    val number: Int get() = index
    val address: String get() = addressName
    val time: String get() = formattedTime
    val phone: String get() = contactPhone
    val isSelected: Boolean get() = changed
    val isAddressClickable: Boolean get() = !validationInProgress
    val isTimeClickable: Boolean get() = !validationInProgress
    /**
     * Example: a stop that is not phone-editable and has an empty phone hides the phone; with a
     * phone set, it shows the phone read-only.
     */
    val isPhoneVisible: Boolean get() = phoneEditable || contactPhone.isNotEmpty()
    val isPhoneEditable: Boolean get() = phoneEditable && !validationInProgress
    val isDeletable: Boolean get() = deleteable && !validationInProgress
    val isErrorsHidden: Boolean get() = validationInProgress

    /**
     * The view type is the stop row's layout id from EditOrderIds.
     */
    override fun getViewType(): Int = EditOrderIds.TYPE_ADDRESS
}
