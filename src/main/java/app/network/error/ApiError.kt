/*
 * Describes a failed API call as a set of error codes, optional per-parameter error JSON and a
 * message, and holds only UNKNOWN_ERROR when built with no arguments. parameterError and
 * getParameterMessages both read parameterCodes as an object that maps parameter names to arrays
 * of string codes.
 */
package app.network.error

import com.google.gson.JsonElement
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiParameterErrorCode

data class ApiError(
    val codes: Set<ApiErrorCode> = setOf(ApiErrorCode.UNKNOWN_ERROR),
    val parameterCodes: JsonElement? = null,
    val message: String? = null
) {
    val firstCode = codes.firstOrNull()

    private val hasNetworkError = codes.contains(ApiErrorCode.NETWORK_ERROR)

    private val hasUnknownError = codes.contains(ApiErrorCode.UNKNOWN_ERROR)

    val isNetworkError: Boolean
        get() = hasNetworkError

    val parameterError: ApiParameterErrorCode?
        get() {
        if (parameterCodes?.isJsonObject != true) {
            return null
        }

        val errorCodes = parameterCodes?.asJsonObject?.entrySet()?.mapNotNull { entry ->
            val elem = entry.value
            // Takes only the first element of each array, and only when it is a JSON primitive.
            // Entries of any other shape are skipped.
            return@mapNotNull if (elem.isJsonArray && elem.asJsonArray.size() > 0 && elem.asJsonArray.get(0).isJsonPrimitive) {
                elem.asJsonArray.get(0).asString
            } else null
        } ?: return null

        if (errorCodes.isEmpty()) {
            return null
        }

        // Compares errorCodes[0], taken from the first usable entry, against enum toString values
        // without regard to case. A string that matches nothing gives UNKNOWN rather than null.
        return ApiParameterErrorCode.values()
            .firstOrNull { apiParameterErrorCode ->
                apiParameterErrorCode.toString().equals(errorCodes[0], ignoreCase = true)
            } ?: ApiParameterErrorCode.UNKNOWN
    }

    fun getParameterMessages(): Map<String, List<String>> {
        if (parameterCodes?.isJsonObject != true) {
            return emptyMap()
        }

        // Keeps each key whose value is an array, together with that array's primitive elements as
        // strings. A key whose value is not an array is dropped.
        return parameterCodes?.asJsonObject?.entrySet()?.mapNotNull { entry ->
            (entry.key to entry.value?.takeIf { it.isJsonArray }?.asJsonArray
                ?.filter { it.isJsonPrimitive }?.map { jsonPrimitive -> jsonPrimitive.asString }?.filterNotNull())
                .let { pair ->
                    pair.second?.let {
                        pair.first?.let { key -> key to it }
                    }
                }
        }?.associate { it } ?: emptyMap()
    }
}
