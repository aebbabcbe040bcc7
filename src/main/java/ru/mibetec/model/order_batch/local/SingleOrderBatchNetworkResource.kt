/*
 * Keeps one order batch, chosen by id, in the local database, with a five-minute update period and
 * a cache key built from that id. On save it takes the batch's previous status from currentData
 * and passes it with the new status to the listener, so callers can react to status changes. The
 * previous sort order is carried over, since a single-batch response has no list position to
 * derive one from.
 */
package ru.mibetec.model.order_batch.local

import orders.batches.OrderBatchApi
import orders.batches.OrderBatchResponse
import time.Clock
import db.access.DaoProvider
import app.log.CrashReporter
import io.reactivex.Single
import orderbatch.OrderBatchRepository
import org.joda.time.DateTime
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.RoomNetworkResource

/**
 * A network resource of the order batch with [orderBatchId].
 */
class SingleOrderBatchNetworkResource(
    private val orderBatchId: Long,
    private val api: OrderBatchApi,
    database: DaoProvider,
    clock: Clock,
    onChangeListener: (OrderBatch, OrderBatch.Status?, OrderBatch.Status) -> Unit
) : RoomNetworkResource<OrderBatchResponse, OrderBatch?>(
    clock,
    database,
    "orderBatch#$orderBatchId"
) {
    private val onChangeListener: (OrderBatch, OrderBatch.Status?, OrderBatch.Status) -> Unit =
        onChangeListener
    private val orderBatchDao: OrderBatchRepository =
        database.getDao(OrderBatchRepository::class.java)
    private val refreshPeriod: Period = Period.minutes(5)

    override fun fetchFromNetwork(): Single<OrderBatchResponse> {
        return api.queryOrderBatch(orderBatchId)
    }

    override fun getUpdatePeriod(): Period {
        return refreshPeriod
    }

    /**
     * A failed read is reported and gives null, the same result as a batch that is not stored.
     */
    override fun readFromDatabase(): OrderBatch? {
        return try {
            orderBatchDao.findById(orderBatchId)
        } catch (e: Throwable) {
            CrashReporter.recordException(Exception("Cannot restore batch order", e))
            null
        }
    }

    override fun saveResponse(response: OrderBatchResponse) {
        // 1) Convert the response to a local model of a batch order.

        val orderBatchStatusBefore = currentData?.status
        val sortOrderBefore = currentData?.sortOrder
        val batch = OrderBatch.fromDto(
            response.orderBatch!!,
            sortOrderBefore,
            response.serverDateTime?.let { DateTime(it) }
        )

        // 2) Save the batch order.

        orderBatchDao.saveOrderBatches(orderBatches = listOf(batch))

        // 3) Notify about the new value.

        onChangeListener.invoke(batch, orderBatchStatusBefore, batch.status)
    }
}
