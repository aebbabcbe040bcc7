/*
 * A text field for the bank identification code, sent under the RUSSIA_BIC param, that shows a
 * description dialog on focus.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import androidx.annotation.StringRes
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import ru.mibetec.base.ui.alerts.AlertDialogBuilder

/**
 * The default mask is nine zero characters. The phone input type brings up a numeric keypad, and
 * the field is optional by default.
 */
class BicField(
    @StringRes hint: Int = R.string.bank_id_hint,
    mask: String = "000000000",
    isRequired: Boolean = false,
) : TextRegistrationField(
    RegistrationParam.RUSSIA_BIC,
    isRequired,
    inputType = InputType.TYPE_CLASS_PHONE,
    hint = hint,
    mask = mask,
    messageOnFocus = AlertDialogBuilder().apply {
        /**
         * The dialog is built once per BicField instance, when its constructor runs.
         */
        setTitleRes(R.string.dialog_bic_description_title)
        setMessageRes(R.string.dialog_bic_description_text)
    }.build()
)
