/*
 * Declares the required text field stored under PH_ADDRESS_STREET.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField

/**
 * The trailing 0 fills the position that NameField uses for its icon; input capitalises each word.
 */
class StreetAddressField(hint: Int = R.string.profile_address_street_hint) : TextRegistrationField(
    RegistrationParam.PH_ADDRESS_STREET, true,
    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
    hint,
    0
)
