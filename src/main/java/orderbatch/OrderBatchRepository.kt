/*
 * Storage contract for order batches, which are queried by status or id, plus an
 * AvailableOrderBatchListInfo that getAvailableInfo may return as null.
 */
package orderbatch

import ru.mibetec.model.order_batch.local.OrderBatch

interface OrderBatchRepository {
    fun saveOrderBatches(orderBatches: List<OrderBatch>)
    fun getOrderBatchesByStatus(status: OrderBatch.Status): List<OrderBatch>
    fun findById(id: Long): OrderBatch?
    fun findByIds(ids: List<Long>): List<OrderBatch>
    fun clearAll()

    fun getAvailableInfo(): AvailableOrderBatchListInfo?
    fun saveAvailableInfo(info: AvailableOrderBatchListInfo)
    fun deleteByStatus(status: OrderBatch.Status)
}
