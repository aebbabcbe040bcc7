package api

import app.network.helpers.ApiResponse
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class IntercomAttributesResponse : ApiResponse() {
    @SerializedName("attributes")
    val attributes: List<Attribute>? = null

    /**
     * One user attribute for the chat; the value is a JSON primitive or null.
     */
    class Attribute {
        @SerializedName("name")
        val name: String? = null

        @SerializedName("value")
        val value: JsonElement? = null
    }
}
