/*
 * Declares the operations on order batches: loading and saving them, accepting, abandoning and
 * refreshing them, and observing per-batch snapshots, the available-batches list and order list
 * changes, all as RxJava types.
 */
package ru.mibetec.model.order_batch

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.math.BigDecimal
import org.joda.time.DateTime
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.order.local.OrdersHiddenReason
import ru.mibetec.model.order.local.OrdersUpdateContext
import ru.mibetec.model.order_batch.local.AbandonOrderBatchReason
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.shared.order_list.OrderListItemChange

interface OrderBatchRepository {

    /**
     * Describes the available-batches list, emitted alongside it by observeAvailableBatchesState:
     * the time of the last successful update, the last error and whether an update is in progress.
     * Its nullable fields hold a hidden reason, a courier debt and a refresh id.
     */
    data class AvailableBatchesState(
        val lastSuccessfulUpdate: DateTime?,
        val lastError: Throwable?,
        val isUpdating: Boolean,
        val hiddenReason: OrdersHiddenReason?,
        val courierDebt: BigDecimal?,
        val refreshId: String?
    )

    fun clear(): Completable

    /**
     * Emits network-resource snapshots whose batch may be null.
     */
    fun observeBatchUpdates(id: Long): Observable<NetworkResource.Snapshot<OrderBatch?>>

    fun refresh(): Completable

    fun observeAvailableBatchesState(): Observable<Pair<AvailableBatchesState, List<OrderBatch>?>>

    fun loadBatchesForUpdate(updateContext: OrdersUpdateContext): Single<List<OrderBatch>>

    fun loadBatchesByIds(ids: List<Long>): Single<List<OrderBatch>>

    fun loadBatchWithAddressVisibility(id: Long, shouldHideDropOffAddresses: Boolean): Single<OrderBatch>

    fun acceptOrderBatch(id: Long): Single<OrderBatch>

    fun refreshOrderBatch(orderBatchId: Long, orderBatchListRefreshId: String): Completable

    fun loadBatch(id: Long): Single<OrderBatch>

    fun loadBatchDetails(id: Long): Single<OrderBatch>

    fun abandonBatch(orderBatchId: Long, abandonReasonId: Long): Completable

    fun loadBatchTasks(id: Long): Single<List<AbandonOrderBatchReason>>

    fun saveBatches(batches: List<OrderBatch>, changeOrigin: OrderListItemChange.Origin): Completable

    fun observeOrderChanges(): Observable<OrderListItemChange>
}
