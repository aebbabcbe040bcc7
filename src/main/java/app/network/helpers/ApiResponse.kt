/*
 * Base envelope for API responses, mapped by Gson: a success flag, error messages, per-parameter
 * errors kept as raw JSON, a session token and the server time as a string.
 */
package app.network.helpers

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

open class ApiResponse {
    @SerializedName("is_successful") var isSuccessful: Boolean = false
    @SerializedName("errors") var errors: List<String>? = null
    @SerializedName("parameter_errors") var parameterErrors: JsonObject? = null
    @SerializedName("session") var session: String? = null
    @SerializedName("server_datetime") var serverDateTime: String? = null
}
