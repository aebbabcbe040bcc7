/*
 * Declares a boolean field that passes only when the user states they are a legal entity.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.delivery.korea.R
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.BooleanField

class LegalEntityField : BooleanField(RegistrationParam.LEGAL_ENTITY, R.string.is_legal_entity, isRequired = true) {

    /**
     * This replaces the base validation, so any false value fails with MUST_BE_LEGAL_ENTITY,
     * whatever the required flag says.
     */
    override fun validate(): ValidationError? {
        if (!value) {
            return ValidationError.MUST_BE_LEGAL_ENTITY
        }

        return null
    }

}
