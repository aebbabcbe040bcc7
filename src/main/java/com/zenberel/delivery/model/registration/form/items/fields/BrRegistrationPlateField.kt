/*
 * Declares the required Brazilian vehicle plate text field.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import registration.requisites.BrazilRequisites

/**
 * Input type, hint, mask and allowed characters all come from BrazilRequisites.vehiclePlate, so
 * changes there reshape this field.
 */
class BrRegistrationPlateField : TextRegistrationField(RegistrationParam.BR_REGISTRATION_PLATE,
        true, BrazilRequisites.vehiclePlate.inputType, BrazilRequisites.vehiclePlate.hint,
        mask = BrazilRequisites.vehiclePlate.mask, digits = BrazilRequisites.vehiclePlate.digits)
