/*
 * A required text field for the surname, using person-name input that capitalises each word.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import androidx.annotation.StringRes
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField

/**
 * Callers can change the hint and icon, with the icon defaulting to 0. The param and required flag
 * are fixed.
 */
class SurnameField(
    @StringRes hint: Int = R.string.profile_surname_hint,
    icon: Int = 0
) : TextRegistrationField(
    RegistrationParam.SURNAME,
    isRequired = true,
    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
    hint = hint,
    icon = icon,
)
