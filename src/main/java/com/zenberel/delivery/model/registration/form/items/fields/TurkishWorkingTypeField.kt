/*
 * Holds the chosen working type, which starts unset. It is written to the request by enum name and
 * read back the same way. Every assignment, including the one made while reading from a request,
 * notifies the listeners added through addListener. Validation fails while the field is required
 * and no type is set.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationRequestBuilder
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import kotlin.properties.Delegates
import ru.mibetec.base.utils.ValueObservable

class TurkishWorkingTypeField : RegistrationField(
    isRequired = true
) {

    companion object

    /**
     * The callback runs only on assignment, so typeListeners, declared further down, is never used
     * before it is initialised.
     */
    var type: TurkishWorkingType? by Delegates.observable(null) { _, _, newValue ->
        notifyType(newValue)
    }

    override fun addToRequest(requestBuilder: RegistrationRequestBuilder) {
        // When no type is set, nothing is added, so the request carries no TR_WORKING_TYPE.
        type?.let {
            requestBuilder.addParam(RegistrationParam.TR_WORKING_TYPE, it.name)
        }
    }

    override fun validate(): ValidationError? {
        return when {
            // isRequired is true from the constructor, so a null type here always gives
            // REQUIRED_FIELD_EMPTY.
            isRequired && (type == null) -> ValidationError.REQUIRED_FIELD_EMPTY
            else -> null
        }
    }

    override fun readFromRequest(requestBuilder: RegistrationRequestBuilder) {
        val stringType = requestBuilder.getParam(RegistrationParam.TR_WORKING_TYPE) as? String
        // A missing param, or a string that matches no enum name (for example, "X"), sets type to
        // null, and validation then fails.
        type = TurkishWorkingType.values().find { it.name == stringType }
    }


    private val typeListeners = ValueObservable<TurkishWorkingType?>()

    fun addListener(listener: (TurkishWorkingType?) -> Unit) {
        typeListeners.addListener(listener)
    }

    fun removeListener(listener: (TurkishWorkingType?) -> Unit) {
        typeListeners.removeListener(listener)
    }

    fun notifyType(type: TurkishWorkingType?) {
        typeListeners.notifyListeners(type)
    }
}
