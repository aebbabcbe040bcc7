package codapi

import app.network.helpers.ApiResponse
import com.google.gson.annotations.SerializedName

/** status: "complete", "error", "expired" or a pending value. */
class CodPaymentStatusResponse : ApiResponse() {
    @SerializedName("status")
    val status: String? = null

    @SerializedName("message")
    val message: String? = null
}
