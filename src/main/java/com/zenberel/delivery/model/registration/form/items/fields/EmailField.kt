/*
 * A text field for an email address that adds an email format check in front of the base text
 * validation.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import androidx.annotation.StringRes
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import com.zenberel.utils.isValidEmail

class EmailField(
    isRequired: Boolean = true,
    @StringRes hint: Int = R.string.profile_email_hint
) : TextRegistrationField(
    RegistrationParam.EMAIL,
    isRequired,
    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
    hint = hint
) {
    override fun validate(): ValidationError? {
        // The format check runs only when the field is required. An optional field holding a
        // malformed address skips it and goes straight to the base checks.
        if (isRequired && (value == null || !isValidEmail(value!!))) return ValidationError.INVALID_EMAIL

        return super.validate()
    }
}
