/*
 * Declares a required-or-optional text field for the bank account number, stored under the
 * IN_BANK_ACCOUNT_NUMBER registration parameter.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField

/**
 * Uses the phone input class, so the keyboard offers a numeric pad, and passes an 18-character
 * mask to the base text field.
 */
class BankAccountNumberField(required: Boolean) : TextRegistrationField(
    RegistrationParam.IN_BANK_ACCOUNT_NUMBER, required,
    InputType.TYPE_CLASS_PHONE,
    R.string.profile_account_number_hint,
    mask = "000000000000000000"
)
