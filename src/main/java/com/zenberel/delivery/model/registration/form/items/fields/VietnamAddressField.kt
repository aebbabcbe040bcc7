/*
 * Defines a required Vietnamese address text field. It takes multi-line input that capitalises
 * each word and has an overridable hint.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField

class VietnamAddressField(hint: Int = R.string.profile_address_hint) : TextRegistrationField(
    RegistrationParam.VN_ADDRESS,
    true,
    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
    hint,
    0
)
