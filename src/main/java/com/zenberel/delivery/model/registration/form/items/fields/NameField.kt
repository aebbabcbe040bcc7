/*
 * Declares the required text field stored under NAME, which shows an icon.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField

/**
 * The icon goes in the fifth positional argument of the base field and defaults to the person
 * icon.
 */
class NameField(hint: Int = R.string.profile_name_hint, icon: Int = R.drawable.icon_person)
    : TextRegistrationField(
    RegistrationParam.NAME, true
        ,
    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
    hint,
    icon
)
