package orderlistapi

import app.network.helpers.ApiResponse
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import orders.batches.OrderBatchDto

/**
 * An order list: the entities in [items] and the list order in [Payload.items]. Orders stay raw
 * JSON for Order.getOrder.
 */
class OrderListResponse : ApiResponse() {
    @SerializedName("current_datetime")
    val currentTime: String? = null

    @SerializedName("hidden_reason")
    val hiddenReason: String? = null

    @SerializedName("courier_debt")
    val debt: String? = null

    @SerializedName("order_list_refresh_id")
    val refreshId: String? = null

    @SerializedName("payload")
    val items: Payload? = null

    class Payload {
        @SerializedName("orders")
        val orders: List<JsonObject>? = null

        @SerializedName("order_batches")
        val batches: List<OrderBatchDto>? = null

        @SerializedName("items")
        val items: List<Item>? = null
    }

    /** One row of the list: [type] is "order" or "batch". */
    class Item {
        @SerializedName("type")
        val type: String? = null

        @SerializedName("id")
        val id: Long? = null
    }
}
