/*
 * Request body for acceptOrderBatch, serializing only the batch id as order_batch_id.
 */
package orders.batches

import com.google.gson.annotations.SerializedName

class TakeOrderBatchRequest(
    @SerializedName("order_batch_id")
    private val id: Long
)
