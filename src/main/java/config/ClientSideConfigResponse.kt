/*
 * Holds the server's client-side config response, keeping the client_side_config payload as raw
 * JSON that is null when absent.
 */
package config

import com.google.gson.JsonElement
import app.network.helpers.ApiResponse
import com.google.gson.annotations.SerializedName

class ClientSideConfigResponse : ApiResponse() {
    @SerializedName("client_side_config")
    val clientSideConfig: JsonElement? = null
}
