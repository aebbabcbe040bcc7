/*
 * Check-in reply that adds the order and courier as raw Gson JSON trees, each null when absent.
 */
package app.checkin.api

import app.network.helpers.ApiResponse
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class CheckInResponse : ApiResponse() {
    @SerializedName("order")
    val order: JsonElement? = null

    @SerializedName("courier")
    val courier: JsonElement? = null
}
