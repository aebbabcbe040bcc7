/*
 * Required text field for the CURP number, with an 18-position mask and a text keyboard without
 * suggestions.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import androidx.annotation.StringRes
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField

open class CurpNumberField @JvmOverloads constructor(
    inputType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_FILTER or
        InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
    @StringRes hint: Int = R.string.profile_passport_number_hint
): TextRegistrationField(
    RegistrationParam.CURP_NUMBER,
    isRequired = true,
    inputType = inputType,
    hint = hint,
    mask = "******************"
) {
    /**
     * Adds a length check that runs before the inherited checks.
     */
    override fun validate(): ValidationError? {
        // Any length other than 18, for example 17 or 19, returns CURP_NUMBER_TOO_SHORT before
        // super.validate() runs; a null value skips this check and is left to super.validate().
        if (value != null) {
            // A CURP number must be exactly 18 characters long
            if (value!!.length != 18) {
                return ValidationError.CURP_NUMBER_TOO_SHORT
            }
        }
        return super.validate()
    }
}
