/*
 * Required text field for the driving license number that is open for subclassing. By default it
 * uses a text keyboard with the filter variation and no suggestions, no mask and a license number
 * hint, and the constructor can override all of these.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import androidx.annotation.StringRes
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField

open class DrivingLicenseNumberField @JvmOverloads constructor(
    inputType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_FILTER or
        InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
    @StringRes hint: Int = R.string.driving_license_number_hint,
    mask: String? = null
) : TextRegistrationField(
    RegistrationParam.DRIVING_LICENSE_NUMBER,
    isRequired = true,
    inputType = inputType,
    hint = hint,
    mask = mask
)
