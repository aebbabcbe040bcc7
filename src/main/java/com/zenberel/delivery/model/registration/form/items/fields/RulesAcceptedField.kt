/*
 * Required yes/no field that tracks whether the rules were accepted. The flag travels in the
 * request as the string "true" or "false". Each assignment to isAccepted, including a restore from
 * a request, is passed to the registered listeners.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationRequestBuilder
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import kotlin.properties.Delegates
import ru.mibetec.base.utils.ValueObservable

class RulesAcceptedField : RegistrationField(isRequired = true) {
    private val acceptedListeners = ValueObservable<Boolean>()

    /**
     * Starts as false, so validate fails until something sets the flag to true.
     */
    var isAccepted: Boolean by Delegates.observable(false) { _, _, newValue ->
        notifyAcceptedChanged(newValue)
    }

    override fun addToRequest(requestBuilder: RegistrationRequestBuilder) {
        // The value is written even when false, unlike the fields that skip empty values.
        requestBuilder.addParam(RegistrationParam.RULES_ACCEPTED, isAccepted.toString())
    }

    override fun validate(): ValidationError? {
        return if (!isAccepted) {
            ValidationError.REQUIRED_FIELD_EMPTY
        } else {
            null
        }
    }

    override fun readFromRequest(requestBuilder: RegistrationRequestBuilder) {
        // Only a param equal to the String "true" restores acceptance; a missing param or any
        // other value sets false and still notifies listeners.
        isAccepted = requestBuilder.getParam(RegistrationParam.RULES_ACCEPTED) == "true"
    }

    fun addAcceptedListener(acceptedListener: (Boolean) -> Unit) {
        acceptedListeners.addListener(acceptedListener)
    }

    fun removeAcceptedListener(acceptedListener: (Boolean) -> Unit) {
        acceptedListeners.removeListener(acceptedListener)
    }

    fun notifyAcceptedChanged(isAccepted: Boolean) {
        acceptedListeners.notifyListeners(isAccepted)
    }
}
