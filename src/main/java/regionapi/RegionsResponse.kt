package regionapi

import app.network.helpers.ApiResponse
import com.google.gson.annotations.SerializedName

class RegionsResponse : ApiResponse() {
    /**
     * Empty when the response body has no regions key.
     */
    @SerializedName("regions")
    val regions: List<RegionDto> = emptyList()
}
