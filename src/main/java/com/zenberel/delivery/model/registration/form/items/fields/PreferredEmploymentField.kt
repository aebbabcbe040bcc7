/*
 * Required choice field for one preferred employment type. It writes the selected type's server
 * code into the request and restores the selection through readPreferredEmploymentType.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationRequestBuilder
import com.zenberel.delivery.model.registration.form.structure.RegistrationField

class PreferredEmploymentField(
    val availableTypes: List<PreferredEmploymentType>
) : RegistrationField(isRequired = true) {

    var selectedType: PreferredEmploymentType? = null

    override fun addToRequest(requestBuilder: RegistrationRequestBuilder) {
        // Nothing is written while no type is selected, and in that case validate reports
        // REQUIRED_FIELD_EMPTY.
        if (selectedType != null) {
            requestBuilder.addParam(
                RegistrationParam.PREFERRED_EMPLOYMENT_TYPE,
                selectedType!!.serverCode.toString()
            )
        }
    }

    override fun validate(): ValidationError? {
        return if (isRequired && selectedType == null) {
            ValidationError.REQUIRED_FIELD_EMPTY
        } else {
            null
        }
    }

    override fun readFromRequest(requestBuilder: RegistrationRequestBuilder) {
        selectedType = requestBuilder.readPreferredEmploymentType()
    }
}
