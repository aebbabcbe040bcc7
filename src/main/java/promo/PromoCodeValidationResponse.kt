/*
 * Extends ApiResponse with validation warnings. parameterWarnings stays a raw JsonElement, so
 * callers must check its shape themselves.
 */
package promo

import app.network.helpers.ApiResponse
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement

class PromoCodeValidationResponse : ApiResponse() {
    // Validation warnings, if any
    @SerializedName("warnings")
    var warnings: List<String>? = null

    // Warnings per parameter
    @SerializedName("parameter_warnings")
    var parameterWarnings: JsonElement? = null
}
