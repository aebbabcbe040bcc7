package orderlistapi

import app.delivery.ContractDto
import app.network.helpers.ApiResponse
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** One page of completed orders with the contracts they belong to. */
class CompletedOrdersResponse : ApiResponse() {
    @SerializedName("current_datetime")
    val timestamp: String? = null

    @SerializedName("orders")
    val orders: List<JsonObject>? = null

    @SerializedName("contracts")
    val contracts: List<ContractDto>? = null
}
