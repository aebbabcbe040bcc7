/*
 * Defines a required tax ID text field. By default it uses filter-style text input with
 * suggestions turned off, and an optional mask can be set. The required flag, flags and hint are
 * passed by position.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import android.text.InputType
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField

open class TaxIdNumberField(
    flags: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_FILTER or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
    hint: Int = R.string.tax_id_number_hint,
    mask: String? = null
) : TextRegistrationField(
          RegistrationParam.TAX_ID_NUMBER,
          true,
          flags,
          hint,
          mask = mask
      )
