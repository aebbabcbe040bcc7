/*
 * Holds one text value for a registration parameter that must be of text type, checks it against
 * the required flag, and copies it into and out of a registration request builder. Each assignment
 * to value, including the one made when reading from a request, goes through onValueChanged, which
 * passes the new value to the private relay's listeners.
 */
package com.zenberel.delivery.model.registration.form.structure

import android.text.InputType
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.ParamType
import com.zenberel.delivery.model.registration.RegistrationParamSpec
import com.zenberel.delivery.model.registration.RegistrationRequestBuilder
import kotlin.properties.Delegates
import ru.mibetec.base.ui.alerts.AlertDialogConfig
import ru.mibetec.base.utils.ValueObservable

abstract class TextRegistrationField(
    val registrationParam: RegistrationParamSpec,
    isRequired: Boolean,
    val inputType: Int = InputType.TYPE_CLASS_TEXT,
    @StringRes val hint: Int,
    @DrawableRes val icon: Int = 0,
    val mask: String? = null,
    val digits: String? = null,
    val messageOnFocus: AlertDialogConfig? = null
) : RegistrationField(isRequired) {
    private val valueRelay = ValueObservable<String?>()
    /**
     * Delegates.observable runs the callback after every assignment, even when the new value
     * equals the old one.
     */
    var value: String? by Delegates.observable<String?>(null) { _, _, newValue ->
        onValueChanged(newValue)
    }

    init {
        // A spec whose type is not TEXT fails when the field is built, so a wrong field can never
        // be created.
        if (registrationParam.paramType != ParamType.TEXT)
            throw IllegalStateException("${registrationParam.paramName} is not a text parameter")
    }

    override fun validate(): ValidationError? {
        // Blank text counts as empty: a required field holding "  " fails, while an optional field
        // always passes.
        if (isRequired && value.isNullOrBlank()) return ValidationError.REQUIRED_FIELD_EMPTY
        return null
    }

    override fun addToRequest(requestBuilder: RegistrationRequestBuilder) {
        requestBuilder.addParam(registrationParam, value)
    }

    override fun readFromRequest(requestBuilder: RegistrationRequestBuilder) {
        // A missing or non-string parameter becomes null, which clears the field and still
        // notifies listeners.
        value = requestBuilder.getParam(registrationParam) as? String
    }

    /**
     * An override that skips super stops the relay from hearing about changes.
     */
    open fun onValueChanged(newValue: String?) {
        valueRelay.notifyListeners(newValue)
    }
}
