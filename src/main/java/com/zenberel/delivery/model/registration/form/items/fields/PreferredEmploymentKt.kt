/*
 * Turns the stored preferred employment param back into a type by parsing it as an integer server
 * code.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationRequestBuilder

fun RegistrationRequestBuilder.readPreferredEmploymentType(): PreferredEmploymentType? {
    // A missing param becomes the string "null", which, like any non-numeric text, makes
    // toIntOrNull return null.
    val serverCode = getParam(RegistrationParam.PREFERRED_EMPLOYMENT_TYPE).toString().toIntOrNull()
    return serverCode?.let { PreferredEmploymentType.fromServerCode(it) }
}
