/*
 * Four warning lists belong to the draft named by addressDraftId, and isValid holds only when all
 * four are empty, so one INVALID_PHONE entry makes the whole point invalid.
 */
package ru.mibetec.model.edit_order.local

/** Server warnings of one point draft, per edited field. */
data class EditAddressValidation(
    val addressDraftId: String,
    val courierStartDateTimeWarnings: List<Error>,
    val courierFinishDateTimeWarnings: List<Error>,
    val addressWarnings: List<Error>,
    val contactPhoneWarnings: List<Error>
) {

    val isValid: Boolean
        get() = courierStartDateTimeWarnings.isEmpty() && courierFinishDateTimeWarnings.isEmpty() &&
            addressWarnings.isEmpty() && contactPhoneWarnings.isEmpty()

    /**
     * Warning codes; one list may hold several, repeats included.
     */
    enum class Error {
        ADDRESS_NOT_FOUND,
        INVALID_REGION,
        REQUIRED,
        MIN_DATE,
        START_AFTER_END,
        EARLIER_THAN_PREVIOUS_POINT,
        INVALID_PHONE,
        UNKNOWN_ERROR
    }
}
