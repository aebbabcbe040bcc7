/*
 * Declares the required text field stored under MOTHER_NAME.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField

/**
 * Uses person-name input with each word capitalised; only the hint can be changed.
 */
class MotherNameField(hint: Int = R.string.profile_mother_name_hint) : TextRegistrationField(
    RegistrationParam.MOTHER_NAME, true,
    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
    hint
)
