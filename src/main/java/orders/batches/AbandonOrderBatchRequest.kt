/*
 * Request body for abandonOrderBatch, serializing the batch id and the chosen abandon-reason id.
 */
package orders.batches

import com.google.gson.annotations.SerializedName

class AbandonOrderBatchRequest(
    @SerializedName("order_batch_id")
    private val orderBatchId: Long,
    @SerializedName("reason_id")
    private val abandonReasonId: Long
)
