/*
 * Defines a required IBAN text field whose input type, hint, mask and allowed digits can be
 * overridden. It sends the typed value with its spaces stripped.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationRequestBuilder
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField

open class IbanNumberField(
    flags: Int = InputType.TYPE_CLASS_PHONE,
    hint: Int = R.string.iban_number_hint,
    mask: String? = null,
    digits: String? = null
) : TextRegistrationField(
        RegistrationParam.IBAN_NUMBER,
        isRequired = true,
        inputType = flags,
        hint = hint,
        mask = mask,
        digits = digits
    ) {

    override fun addToRequest(requestBuilder: RegistrationRequestBuilder) {
        // Removes only plain spaces, so "DE89 3704" is sent as "DE893704"; a null value stays
        // null, and tabs or other whitespace are kept.
        requestBuilder.addParam(registrationParam, value?.replace(" ", ""))
    }
}
