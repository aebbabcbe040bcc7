/*
 * Collects registration values keyed by their parameter spec, then turns them into one
 * quick-registration ServerRequest. addParam checks each value against its spec's type when it is
 * stored, so build can cast values without checking again. Text and boolean values become plain
 * params, while bitmaps and PDF files become multipart parts.
 */
package com.zenberel.delivery.model.registration

import android.graphics.Bitmap
import com.zenberel.delivery.model.server.ServerRequest
import java.io.File
import app.network.helpers.booleanToFlag
import ru.mibetec.base.model.network.Consts

class RegistrationRequestBuilder {

    /**
     * Keyed by spec, so adding an equal spec twice keeps only the last value. Iteration in build
     * follows HashMap order, not the order of the addParam calls.
     */
    private val params = HashMap<RegistrationParamSpec, Any?>()

    fun addParam(param: RegistrationParamSpec, value: Any?): RegistrationRequestBuilder {

        // If value is null it will not be stored in request.
        if (value == null) return this

        // Type checks run before storing, so a mismatched value throws and leaves the map
        // unchanged. For example, an Int given for a TEXT spec fails at this stage.
        if (param.paramType == ParamType.IMAGE && value !is Bitmap) {
            throw RuntimeException("Image param should be of type Bitmap!")
        }

        if (param.paramType == ParamType.TEXT && value !is String) {
            throw RuntimeException("Param: ${param.paramName} should be of type String!")
        }

        if (param.paramType == ParamType.BOOLEAN && value !is Boolean) {
            throw RuntimeException("Param: ${param.paramName} should be of type Boolean!")
        }

        if (param.paramType == ParamType.FILE && value !is File) {
            throw RuntimeException("Param: ${param.paramName} should be of type File!")
        }

        // Only values that passed the check for their type reach the map, which makes the casts in
        // build hold.
        params[param] = value

        return this
    }

    fun build(): ServerRequest {
        val request = ServerRequest(Consts.Methods.QUICK_REGISTRATION)

        params.forEach { (param, value) ->
            when (param.paramType) {
                ParamType.TEXT -> {
                    // Text is trimmed before sending, so "  Ann " is sent as "Ann".
                    request.addParam(param.paramName, value.toString().trim())
                }
                ParamType.IMAGE -> {
                    request.addPart(ServerRequest.BitmapPart(param.paramName, value as Bitmap))
                }
                ParamType.BOOLEAN -> {
                    // The Boolean is converted by booleanToFlag rather than sent as true or false.
                    request.addParam(param.paramName, booleanToFlag(value as Boolean))
                }
                ParamType.FILE -> {
                    val file = value as File
                    // Only an extension ending in pdf, in any case, is accepted, so both pdf and
                    // PDF pass. Any other file passes addParam but throws here, when build runs.
                    if (file.extension.endsWith("pdf", ignoreCase = true)) {
                        request.addPart(ServerRequest.FilePart(param.paramName, file, "application/pdf"))
                    } else {
                        throw RuntimeException("Unknown extension: ${file.extension}")
                    }

                }
            }
        }

        return request
    }

    /**
     * Returns the map itself, not a copy, so changes made by the caller show up in later builds.
     */
    fun getParams(): HashMap<RegistrationParamSpec, Any?> {
        return params
    }

    fun getParam(param: RegistrationParamSpec): Any? {
        return params[param]
    }
}
