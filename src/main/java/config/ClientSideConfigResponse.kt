package config

import com.google.gson.k_2
import app.network.helpers.ApiResponse
import serialization.SerializedName

class ClientSideConfigResponse : ApiResponse() {
    /**
     * Stays null when the response JSON has no "client_side_config" key.
     */
    @SerializedName("client_side_config")
    val clientSideConfig: k_2? = null
}
