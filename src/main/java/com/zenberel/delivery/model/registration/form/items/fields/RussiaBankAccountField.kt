/*
 * Text field for a Russian bank account number that is optional by default and uses a dash-grouped
 * mask with the phone keyboard.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import androidx.annotation.StringRes
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationRequestBuilder
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField

class RussiaBankAccountField @JvmOverloads constructor(
    @StringRes hint: Int = R.string.bank_account_hint,
    mask: String? = "000-00-000-0-0000-0000000",
    required: Boolean = false,
) : TextRegistrationField(
    RegistrationParam.RUSSIA_BANK_ACCOUNT_NUMBER,
    isRequired = required,
    inputType = InputType.TYPE_CLASS_PHONE,
    hint = hint,
    mask = mask
) {
    override fun addToRequest(requestBuilder: RegistrationRequestBuilder) {
        // Dashes are removed before sending, so a 25-character value shaped like the default mask,
        // with 5 dashes, goes out as 20 digits; a null value is passed as null.
        requestBuilder.addParam(registrationParam, value?.replace("-", ""))
    }
}
