/*
 * Response of queryAvailableBatches. On top of ApiResponse it adds the offered batches, a deny
 * reason and a courier debt kept as a raw string.
 */
package orders.batches

import app.network.helpers.ApiResponse
import com.google.gson.annotations.SerializedName

class AvailableOrderBatchesDto : ApiResponse() {
    @SerializedName("available_order_batches")
    val availableOrderBatches: List<OrderBatchDto>? = null

    @SerializedName("deny_reason")
    val denyReason: String? = null

    @SerializedName("courier_debt")
    val courierDebt: String? = null

    /**
     * Shares its JSON key with the listRefreshId of LogOrderBatchViewRequest.
     */
    @SerializedName("order_batch_list_refresh_id")
    val orderBatchListRefreshId: String? = null
}
