/*
 * Response to the failed-delivery commit; the order comes back as untyped, nullable JSON.
 */
package checkin2

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject
import app.network.helpers.ApiResponse

class FailDeliveryResponse : ApiResponse() {
    @SerializedName("order")
    val order: JsonObject? = null
}
