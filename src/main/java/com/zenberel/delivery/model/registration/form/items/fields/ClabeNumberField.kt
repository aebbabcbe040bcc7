/*
 * Required text field for the CLABE number param that uses the phone keyboard input type, with an
 * overridable hint and no mask by default.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import androidx.annotation.StringRes
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField

class ClabeNumberField @JvmOverloads constructor(
    @StringRes hint: Int = R.string.clabe_number_hint,
    mask: String? = null
) : TextRegistrationField(
    RegistrationParam.CLABE_NUMBER,
    isRequired = true,
    inputType = InputType.TYPE_CLASS_PHONE,
    hint = hint,
    mask = mask
)
