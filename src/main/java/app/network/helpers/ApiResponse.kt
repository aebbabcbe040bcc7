package app.network.helpers

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Gson fills the fields by their SerializedName keys. A missing key keeps its default:
 * isSuccessful false, everything else null. Subclasses add endpoint-specific fields.
 */
open class ApiResponse {
    @SerializedName("is_successful") private var isSuccessful: Boolean = false
    @SerializedName("errors") private var errors: List<String>? = null
    @SerializedName("parameter_errors") private var parameterErrors: JsonObject? = null
    @SerializedName("session") private var session: String? = null
    @SerializedName("server_datetime") private var serverDateTime: String? = null

    fun getErrors(): List<String>? {
        return errors
    }

    fun getParameterErrors(): JsonObject? {
        return parameterErrors
    }

    fun getServerDateTime(): String? {
        return serverDateTime
    }

    fun getSession(): String? {
        return session
    }

    fun isSuccessful(): Boolean {
        return isSuccessful
    }
}
