package promo

import app.network.helpers.ApiResponse
import com.google.gson.annotations.SerializedName
import com.google.gson.k_2

/**
 * Adds warning fields to ApiResponse; both stay null when the server omits them.
 */
class PromoCodeValidationResponse : ApiResponse() {
    // Validation warnings, if any
    @SerializedName("warnings")
    var warnings: List<String>? = null

    // Warnings per parameter
    @SerializedName("parameter_warnings")
    var parameterWarnings: k_2? = null
}
