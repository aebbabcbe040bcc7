/*
 * Gson result of the edit validation call: plain text warnings, per-point parameter warnings and
 * the order values, each null when the JSON omits it.
 */
package app.order.edit

import app.network.helpers.ApiResponse
import com.google.gson.annotations.SerializedName

class ValidateEditOrderResponse : ApiResponse() {

    @SerializedName("warnings")
    val warnings: List<String>? = null

    @SerializedName("parameter_warnings")
    val parameterWarnings: EditOrderParameterWarningsDto? = null

    @SerializedName("order")
    val order: EditOrderChangesDto? = null
}
