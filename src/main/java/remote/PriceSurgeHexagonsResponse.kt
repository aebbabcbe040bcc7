package remote

import app.network.helpers.ApiResponse
import com.google.gson.annotations.SerializedName

class PriceSurgeHexagonsResponse : ApiResponse() {
    @SerializedName("hexagons")
    val hexagons: List<PriceSurgeHexagonDto>? = null

    /**
     * 1 when the response has no max_possible_coefficient key.
     */
    @SerializedName("max_possible_coefficient")
    val maxPossibleCoefficient: Float = 1f

    /**
     * A hexagon by its index and its price coefficient as a decimal string.
     */
    data class PriceSurgeHexagonDto(
        @SerializedName("index")
        val index: String?,
        @SerializedName("coefficient")
        val coefficient: String?
    )
}
