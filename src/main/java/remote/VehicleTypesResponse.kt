package remote

import app.network.helpers.ApiResponse
import com.google.gson.annotations.SerializedName

class VehicleTypesResponse : ApiResponse() {
    /**
     * Empty when the response body has no vehicle_types key.
     */
    @SerializedName("vehicle_types")
    val types: List<VehicleTypeDto> = emptyList()
}
