/*
 * A required field holding a transport type code as an Int. The code is stored in the request as a
 * string and parsed back when read.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationRequestBuilder
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import kotlin.properties.Delegates

class TransportTypeField(
    onFieldChanged: () -> Unit = {}
) : RegistrationField(isRequired = true) {

    // Every assignment calls onFieldChanged, even one that sets the same value, and that includes
    // the assignment in readFromRequest.
    var transportTypeCode by Delegates.observable<Int?>(null) { _, _, _ -> onFieldChanged() }

    override fun validate(): ValidationError? {
        return if (isRequired && transportTypeCode == null) {
            ValidationError.REQUIRED_FIELD_EMPTY
        } else {
            null
        }
    }

    override fun readFromRequest(requestBuilder: RegistrationRequestBuilder) {
        // A missing, non-string or non-numeric value such as "car" leaves the code null. validate
        // then reports REQUIRED_FIELD_EMPTY.
        val transportTypeCodeString = requestBuilder.getParam(RegistrationParam.TRANSPORT_TYPE) as? String
        transportTypeCode = transportTypeCodeString?.toIntOrNull()
    }

    override fun addToRequest(requestBuilder: RegistrationRequestBuilder) {
        // With no code selected nothing is added, so a value already stored in the builder for
        // this param remains.
        transportTypeCode?.let {
            requestBuilder.addParam(RegistrationParam.TRANSPORT_TYPE, it.toString())
        }
    }
}
