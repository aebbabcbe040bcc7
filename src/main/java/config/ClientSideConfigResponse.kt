package config

import com.google.gson.JsonElement
import io.BaseResponse
import com.google.gson.annotations.SerializedName

class ClientSideConfigResponse : BaseResponse() {
    /**
     * Stays null when the response JSON has no "client_side_config" key.
     */
    @SerializedName("client_side_config")
    val clientSideConfig: JsonElement? = null
}
