package config

import com.google.gson.k_2
import io.BaseResponse
import serialization.SerializedName

class ClientSideConfigResponse : BaseResponse() {
    /**
     * Stays null when the response JSON has no "client_side_config" key.
     */
    @SerializedName("client_side_config")
    val clientSideConfig: k_2? = null
}
