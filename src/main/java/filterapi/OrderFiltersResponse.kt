package filterapi

import app.network.helpers.ApiResponse
import com.google.gson.annotations.SerializedName

class OrderFiltersResponse : ApiResponse() {
    /**
     * Empty when the response body has no order_filters key.
     */
    @SerializedName("order_filters")
    val items: List<OrderFilterDto> = emptyList()
}
