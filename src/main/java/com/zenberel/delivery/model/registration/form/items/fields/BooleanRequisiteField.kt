/*
 * Adapts a BooleanRequisite into a boolean registration field.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.BooleanRegistrationParam
import com.zenberel.delivery.model.user.requisites.structure.BooleanRequisite
import com.zenberel.delivery.model.registration.form.structure.BooleanField

/**
 * Builds the parameter from the requisite's key and takes its title and default value; the field
 * is optional unless stated otherwise.
 */
class BooleanRequisiteField(requisite: BooleanRequisite, required: Boolean = false) : BooleanField(
    BooleanRegistrationParam(requisite.key),
    requisite.title,
    requisite.default,
    required
)
