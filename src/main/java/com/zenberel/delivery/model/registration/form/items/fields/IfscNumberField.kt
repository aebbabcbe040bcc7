/*
 * Declares the text field for the IFSC number, stored under IN_IFSC_NUMBER.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField

/**
 * Whether it is required is left to the caller; the input is filtered text with suggestions turned
 * off.
 */
class IfscNumberField(required: Boolean): TextRegistrationField(
    RegistrationParam.IN_IFSC_NUMBER, required,
    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_FILTER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
    R.string.profile_ifsc_hint)
