package subsidyapi

import app.network.helpers.ApiResponse
import com.google.gson.annotations.SerializedName

class GovernmentSubsidiesResponse : ApiResponse() {
    /**
     * Empty when the response body has no government_subsidies key.
     */
    @SerializedName("government_subsidies")
    val subsidies: List<GovernmentSubsidyDto> = emptyList()
}
