/*
 * Defines an optional surname-suffix text field. It uses person-name input that capitalises each
 * word, and the hint and icon can be overridden.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField

class SurnameSuffixField(
    hint: Int = R.string.profile_suffix_hint,
    icon: Int = 0
) : TextRegistrationField(RegistrationParam.SURNAME_SUFFIX,
                          isRequired = false,
                          inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                          hint = hint, icon = icon)
