/*
 * Single-batch response of acceptOrderBatch and queryOrderBatch. orderBatch stays null when the
 * key is absent.
 */
package orders.batches

import app.network.helpers.ApiResponse
import com.google.gson.annotations.SerializedName

class OrderBatchResponse : ApiResponse() {
    @SerializedName("order_batch")
    val orderBatch: OrderBatchDto? = null
}
