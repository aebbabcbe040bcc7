/*
 * Required text field for the Brazilian legal tax id param that is open for subclassing. By
 * default it uses the phone keyboard, no mask and the CNPJ hint, and the constructor can change
 * all three.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import androidx.annotation.StringRes
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField

open class TaxIdLegalBrazilField @JvmOverloads constructor(
    inputType: Int = InputType.TYPE_CLASS_PHONE,
    @StringRes hint: Int = R.string.profile_cnpj_hint,
    mask: String? = null
) : TextRegistrationField(
    RegistrationParam.TAX_ID_NUMBER_LEGAL_BRAZIL,
    isRequired = true,
    inputType = inputType,
    hint = hint,
    mask = mask
)
