package mp

import app.network.helpers.ApiResponse
import com.google.gson.annotations.SerializedName

class DistrictsResponse : ApiResponse() {
    /**
     * Empty when the response body has no districts key.
     */
    @SerializedName("districts")
    val districts: List<DistrictDto> = emptyList()
}
