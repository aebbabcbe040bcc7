/*
 * Holds the chosen citizenship for the registration form and writes it into the request as the
 * lowercased enum text. It restores the value from a request by matching enum names without regard
 * to case. Every assignment to citizenship goes through the observable delegate, which forwards
 * the new value to the registered listeners.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationRequestBuilder
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import kotlin.properties.Delegates
import ru.mibetec.base.utils.ValueObservable
import ru.mibetec.base.utils.toLowerCaseUs

class CitizenshipField : RegistrationField(isRequired = true) {
    /**
     * Listeners get the new value on each assignment to citizenship, including the assignment made
     * in readFromRequest.
     */
    private val citizenshipListeners = ValueObservable<Citizenship?>()

    var citizenship: Citizenship? by Delegates.observable<Citizenship?>(null) { _, _, newValue ->
        notifyCitizenshipChanged(newValue)
    }

    companion object {}

    override fun addToRequest(requestBuilder: RegistrationRequestBuilder) {
        citizenship?.let {
            // Uses the enum's toString() in lower case; readFromRequest matches against constant
            // names, so this round-trips only while toString() yields the name.
            requestBuilder.addParam(RegistrationParam.CITIZENSHIP, it.toString().toLowerCaseUs())
        }
    }

    override fun validate(): ValidationError? {
        // A null citizenship fails only when isRequired is true, and the constructor always passes
        // true.
        return if (isRequired && citizenship == null) {
            ValidationError.REQUIRED_FIELD_EMPTY
        } else {
            null
        }
    }

    override fun readFromRequest(requestBuilder: RegistrationRequestBuilder) {
        // A missing value, a non-String value or an unknown name sets citizenship to null, which
        // still notifies listeners.
        citizenship = (requestBuilder.getParam(RegistrationParam.CITIZENSHIP) as? String)
            ?.let { param ->
                Citizenship.values().find { item ->
                    item.name.equals(param, ignoreCase = true)
                }
            }
    }

    fun addCitizenshipListener(citizenshipListener: (Citizenship?) -> Unit) {
        citizenshipListeners.addListener(citizenshipListener)
    }

    fun removeCitizenshipListener(citizenshipListener: (Citizenship?) -> Unit) {
        citizenshipListeners.removeListener(citizenshipListener)
    }

    fun notifyCitizenshipChanged(citizenship: Citizenship?) {
        citizenshipListeners.notifyListeners(citizenship)
    }
}
