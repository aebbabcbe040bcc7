/*
 * Declares the required text field stored under VN_VEHICLE_REGISTRATION_PLATE.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField

/**
 * Open for subclassing, but the mask is fixed here. Only the input type and the hint can be
 * replaced, and by default the input is filtered text without suggestions.
 */
open class VehiclePlateField(
    inputType: Int = InputType.TYPE_CLASS_TEXT or
        InputType.TYPE_TEXT_VARIATION_FILTER or
        InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
    hint: Int = R.string.transport_number_hint
) : TextRegistrationField(RegistrationParam.VN_VEHICLE_REGISTRATION_PLATE, true, inputType, hint, mask = "00A!-0000000000")
