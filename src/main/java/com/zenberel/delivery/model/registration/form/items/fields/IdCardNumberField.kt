/*
 * Declares the required text field stored under ID_CARD_NUMBER.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField

/**
 * Open for subclassing. Input type, hint and mask can be replaced; by default it uses filtered
 * text without suggestions and no mask.
 */
open class IdCardNumberField(inputType: Int = InputType.TYPE_CLASS_TEXT or
    InputType.TYPE_TEXT_VARIATION_FILTER or
    InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
    hint: Int = R.string.profile_passport_number_hint,
    mask: String? = null
) : TextRegistrationField(RegistrationParam.ID_CARD_NUMBER, true, inputType, hint, mask = mask)
