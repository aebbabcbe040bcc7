package remote

import app.network.helpers.ApiResponse
import com.google.gson.annotations.SerializedName

class DemandHexagonsResponse : ApiResponse() {
    @SerializedName("hexagons")
    val hexagons: List<DemandHexagonDto>? = null

    /**
     * A hexagon by its index and its demand key (high_demand, low_demand, ...).
     */
    data class DemandHexagonDto(
        @SerializedName("index")
        val index: String?,
        @SerializedName("type")
        val type: String?
    )
}
