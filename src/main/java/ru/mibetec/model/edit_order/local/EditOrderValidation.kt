package ru.mibetec.model.edit_order.local

/** Result of validating or submitting an order edit. */
data class EditOrderValidation(
    val orderId: String,
    val addressValidations: List<EditAddressValidation>,
    val orderChangesWarnings: OrderChangesValidation?
) {

    val isValid: Boolean get() = addressValidations.all { it.isValid }
}
