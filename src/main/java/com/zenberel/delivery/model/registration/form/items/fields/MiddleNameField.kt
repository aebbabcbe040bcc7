/*
 * Declares the text field stored under MIDDLE_NAME.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField

/**
 * Optional by default. The input is a person name with each word capitalised, and the hint can be
 * replaced.
 */
class MiddleNameField(hint: Int = R.string.profile_second_name_hint, isRequired: Boolean = false) : TextRegistrationField(
    RegistrationParam.MIDDLE_NAME, isRequired,
    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
    hint
)
