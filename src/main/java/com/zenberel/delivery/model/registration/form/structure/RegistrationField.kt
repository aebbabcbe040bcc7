package com.zenberel.delivery.model.registration.form.structure

import com.zenberel.delivery.model.registration.RegistrationRequestBuilder

/**
 * Base class for simple registration form fields, editable by the user.
 * Also, fields generate the registration parameters to be added to the request, and
 * read previously-filled values back from the request.
 */
abstract class RegistrationField(isRequired: Boolean) : FormItem() {
    /**
     * validate() returns one of these codes, or null when the field passes; isValid is true only
     * for null.
     */
    enum class ValidationError {
        REQUIRED_FIELD_EMPTY,
        INVALID_EMAIL,
        INVALID_PHONE_NUMBER,
        TOO_YOUNG,
        INVALID_PROMO_CODE,
        MUST_BE_LEGAL_ENTITY,
        CURP_NUMBER_TOO_SHORT
    }

    /**
     * Fixed at construction, so a field's required state never changes afterwards.
     */
    private val _isRequired = isRequired

    /**
     * Returns whether this field is required and must be filled prior to proceeding to the next screen.
     */
    val isRequired: Boolean
        get() = _isRequired

    /**
     * Returns whether this field is valid and field validation does not return any errors.
     */
    val isValid: Boolean
        get() =
            validate() == null

    /**
     * Validates the field.
     *
     * @return Either a validation error code, or a null if validation completed successfully.
     */
    abstract fun validate(): ValidationError?

    /**
     * A method to get the field's value from the registration form request.
     *
     * @param requestBuilder The input data request builder, which was used as an input to registration form. The user could
     * have entered some data to previous screens and come back to this screen.
     */
    abstract fun readFromRequest(requestBuilder: RegistrationRequestBuilder)

    /**
     * Generate registration parameters to add to the final registration request.
     *
     * @param requestBuilder The request builder to which the registration parameters shall be added.
     */
    abstract fun addToRequest(requestBuilder: RegistrationRequestBuilder)
}
