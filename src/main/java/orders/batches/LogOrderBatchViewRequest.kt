/*
 * Request body for logOrderBatchView. It ties a viewed batch id to a list refresh id that may be
 * null. Both fields take part in the hand-written value equality, hashCode and toString.
 */
package orders.batches

import com.google.gson.annotations.SerializedName

class LogOrderBatchViewRequest(
    @SerializedName("order_batch_list_refresh_id")
    private val listRefreshId: String?,
    @SerializedName("order_batch_id")
    private val orderBatchId: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogOrderBatchViewRequest) return false

        if (listRefreshId != other.listRefreshId) return false
        if (orderBatchId != other.orderBatchId) return false

        return true
    }

    /**
     * A null refresh id contributes 0. For example, a null id with batch 5 gives 31 * 0 +
     * 5L.hashCode() = 5.
     */
    override fun hashCode(): Int {
        var result = listRefreshId?.hashCode() ?: 0
        result = 31 * result + orderBatchId.hashCode()
        return result
    }

    override fun toString(): String {
        return "LogOrderBatchViewRequest(listRefreshId=$listRefreshId, orderBatchId=$orderBatchId)"
    }
}
