/*
 * A required text field for the city part of the address, which capitalises each word as it is
 * typed.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import androidx.annotation.StringRes
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField

/**
 * The icon is fixed at 0, and only the hint can be changed by callers.
 */
class CityField(
    @StringRes hint: Int = R.string.profile_address_city_hint
) : TextRegistrationField(
    RegistrationParam.PH_ADDRESS_CITY,
    isRequired = true,
    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
    hint = hint,
    icon = 0
)
