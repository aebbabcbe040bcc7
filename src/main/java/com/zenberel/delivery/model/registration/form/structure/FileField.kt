/*
 * Backs a form field that holds one file for a file-type registration parameter, and exposes its
 * title, hint, help text, accepted MIME types and size cap (10 * 1024 * 1024 = 10485760 bytes by
 * default). Construction throws for any other parameter type, and the file then moves to and from
 * the request builder.
 */
package com.zenberel.delivery.model.registration.form.structure

import androidx.annotation.StringRes
import com.zenberel.delivery.model.registration.ParamType
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationRequestBuilder
import java.io.File

/**
 * Field for choosing a file to be uploaded.
 */
abstract class FileField(
    registrationParam: RegistrationParam,
    @StringRes val title: Int,
    @StringRes val hint: Int,
    @StringRes val help: Int,
    val supportedMimeTypes: List<String>,
    isRequired: Boolean,
    value: File? = null,
    val maxSizeBytes: Int = 10 * 1024 * 1024
) : RegistrationField(isRequired) {
    val param: RegistrationParam

    var file: File?

    init {
        if (registrationParam.paramType != ParamType.FILE)
            throw IllegalStateException(registrationParam.paramName + " is not a file parameter")
        param = registrationParam

        file = value
    }

    override fun addToRequest(requestBuilder: RegistrationRequestBuilder) {
        requestBuilder.addParam(param, file)
    }

    override fun validate(): ValidationError? {
        // Only the presence of the file is checked here, not its MIME type or maxSizeBytes.
        return if (isRequired && file == null) {
            ValidationError.REQUIRED_FIELD_EMPTY
        } else {
            null
        }
    }

    override fun readFromRequest(requestBuilder: RegistrationRequestBuilder) {
        // A value that is missing or is not a File becomes null instead of throwing.
        file = requestBuilder.getParam(param) as? File
    }
}
