/*
 * Wraps a TextRequisite as a text field. The requisite's key becomes a NameRegistrationParam, and
 * its input type, hint, mask and digits are copied over. The field is optional unless required is
 * passed.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.NameRegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite

class TextRequisiteField(
    requisite: TextRequisite,
    required: Boolean = false
) : TextRegistrationField(
          NameRegistrationParam(requisite.key),
          required,
          requisite.inputType,
          requisite.hint,
          mask = requisite.mask,
          digits = requisite.digits
      )
