package com.zenberel.delivery.model.registration.form.structure

import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.ParamType
import com.zenberel.delivery.model.registration.RegistrationParamSpec
import com.zenberel.delivery.model.registration.RegistrationRequestBuilder

/**
 * Registration field which sets the corresponding boolean parameter on the request.
 *
 * @param registrationParam The parameter to be set.
 * @param hint The hint string resource ID.
 * @param defaultValue The default parameter value. By default, `false`.
 * @param isRequired Whether this field must be set to `true` in order to finish registration.
 */
abstract class BooleanField(
    registrationParam: RegistrationParamSpec,
    @StringRes val hint: Int,
    defaultValue: Boolean = false,
    isRequired: Boolean = false,
) : RegistrationField(isRequired) {
    val param: RegistrationParamSpec
    private val defaultValue: Boolean

    var value: Boolean

    init {
        this.defaultValue = defaultValue
        // The value is set to the default before the type check, so a rejected parameter still
        // throws from here.
        value = defaultValue
        if (registrationParam.paramType != ParamType.BOOLEAN)
            throw IllegalStateException(registrationParam.paramName + " is not a boolean parameter")
        param = registrationParam
    }

    override fun addToRequest(requestBuilder: RegistrationRequestBuilder) {
        requestBuilder.addParam(param, value)
    }

    override fun validate(): ValidationError? {
        // Required means the value must be true; false counts as empty.
        return if (isRequired && !value)
            ValidationError.REQUIRED_FIELD_EMPTY
        else
            null
    }

    override fun readFromRequest(requestBuilder: RegistrationRequestBuilder) {
        // A missing or non-Boolean parameter falls back to defaultValue rather than false.
        value = requestBuilder.getParam(param) as? Boolean ?: defaultValue
    }
}
