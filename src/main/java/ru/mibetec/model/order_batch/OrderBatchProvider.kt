/*
 * Connects order batches held by the remote API, the local database and the order repository, and
 * exposes them as Rx streams. One shared list resource tracks available batches. Detail resources,
 * one per batch, are created on first use and kept in a map keyed by id. When either kind of
 * resource reports changed batches, their orders are pushed into the order repository without
 * waiting for the result. Detail changes and local saves are also emitted on one shared subject.
 */
package ru.mibetec.model.order_batch

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.subjects.PublishSubject
import orders.batches.AbandonOrderBatchRequest
import orders.batches.LogOrderBatchViewRequest
import orders.batches.OrderBatchApi
import orders.batches.TakeOrderBatchRequest
import time.Clock
import db.access.DaoProvider
import app.log.Logger
import orderbatch.OrderBatchRepository as OrderBatchLocalRepository
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.OrdersUpdateContext
import ru.mibetec.model.order_batch.local.AbandonOrderBatchReason
import ru.mibetec.model.order_batch.local.AvailableOrderBatchListNetworkResource
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_batch.local.OrderBatchLoadingError
import ru.mibetec.model.order_batch.local.OrderBatchLoadingException
import ru.mibetec.model.order_batch.local.SingleOrderBatchNetworkResource
import ru.mibetec.model.shared.order_list.OrderListItemChange

class OrderBatchProvider(
    private val api: OrderBatchApi,
    private val database: DaoProvider,
    private val orderProvider: OrderRepository,
    private val clock: Clock
) : OrderBatchRepository {

    private val dao = database.getDao(OrderBatchLocalRepository::class.java)
    /**
     * Holds one detail resource per batch id, filled only by getOrderBatchDetailsNetworkResource.
     * Only clear removes entries.
     */
    private val detailsResources = ConcurrentHashMap<Long, SingleOrderBatchNetworkResource>()

    /**
     * For each changed batch that already has a detail resource, scheduleNotify is called so its
     * observers refresh; batches without a cached resource are skipped. The orders of all changed
     * batches are flattened into one list. For example, batches with 3 and 0 orders give one
     * update call with 3 orders, while an empty result makes no call.
     */
    private val availableOrderBatchList =
        AvailableOrderBatchListNetworkResource(
            api = api,
            database = database,
            clock = clock,
            onChangeListener = { changedItems ->
                changedItems.forEach { batchModel ->
                    detailsResources[batchModel.id]?.scheduleNotify()
                }

                val ordersToSave = changedItems.map { it.orders }.flatten().takeIf { it.isNotEmpty() }
                if (ordersToSave != null) {
                    // Fire-and-forget update of the orders contained in the changed batches
                    orderProvider
                        .updateOrders(ordersToSave, OrderListItemChange.Origin.BATCH_UPDATE)
                        .subscribe({}, { Logger.errorWithStackTrace("Cannot update batch orders", it) })
                }
            }
        )

    /**
     * A PublishSubject keeps no history, so subscribers only receive changes emitted after they
     * subscribe.
     */
    private val changesSubject = PublishSubject.create<OrderListItemChange>()

    /**
     * Wipes the batch table inside a transaction and then forgets the cached detail resources, so
     * later detail calls build fresh ones. The available list resource is not reset here.
     */
    override fun clear(): Completable = Completable.fromCallable {
        val dao = database.getDao(OrderBatchLocalRepository::class.java)
        database.runInTransaction {
            dao.clearAll()
        }
        detailsResources.clear()
    }

    /**
     * Only completion or failure of the list update reaches the caller; the loaded snapshot is
     * discarded.
     */
    override fun refresh(): Completable = availableOrderBatchList.update().ignoreElement()

    /**
     * Reads the local table only and makes no network request.
     */
    override fun loadBatchesByIds(ids: List<Long>): Single<List<OrderBatch>> =
        Single.fromCallable { dao.findByIds(ids) }

    /**
     * Forces a network update of the detail resource, maps its errors into
     * OrderBatchLoadingException, and then unwraps the batch.
     */
    override fun loadBatch(id: Long): Single<OrderBatch> = getOrderBatchDetailsNetworkResource(id)
        .update()
        .compose(OrderBatchLoadingExceptionTransformer())
        .map { it.data }

    /**
     * A snapshot without data yields an empty list instead of an error.
     */
    override fun loadBatchesForUpdate(updateContext: OrdersUpdateContext): Single<List<OrderBatch>> =
        availableOrderBatchList.refreshWithContext(updateContext).map {
            it.data?.batches ?: emptyList()
        }

    /**
     * A response with null reasons gives an empty list.
     */
    override fun loadBatchTasks(id: Long): Single<List<AbandonOrderBatchReason>> =
        api.queryOrderBatchAbandonReasons(id).map { response ->
            response.reasons.orEmpty().map { AbandonOrderBatchReason(it) }
        }

    /**
     * The batches are written first, then each batch in list order notifies its detail resource,
     * if one is cached, and is emitted on the subject with the caller's origin.
     */
    override fun saveBatches(batches: List<OrderBatch>, changeOrigin: OrderListItemChange.Origin): Completable = Completable.fromAction {
        dao.saveOrderBatches(batches)
        batches.forEach {
            detailsResources[it.id]?.scheduleNotify()
            changesSubject.onNext(OrderListItemChange(it, changeOrigin))
        }
    }

    override fun observeOrderChanges(): Observable<OrderListItemChange> = changesSubject

    override fun refreshOrderBatch(orderBatchId: Long, orderBatchListRefreshId: String): Completable =
        api.logOrderBatchView(
            LogOrderBatchViewRequest(
                listRefreshId = orderBatchListRefreshId,
                orderBatchId = orderBatchId
            )
        )

    /**
     * Subscribing creates the detail resource if it does not exist yet.
     */
    override fun observeBatchUpdates(id: Long) = getOrderBatchDetailsNetworkResource(id).observable

    /**
     * Pairs the state model with the batch list. When the snapshot has no data, the list and the
     * data-derived fields are null, while lastError, lastSuccessfulUpdate and isUpdating still
     * come from the snapshot state.
     */
    override fun observeAvailableBatchesState() =
        availableOrderBatchList.observable.map { snapshot ->
            val state = snapshot.stateValue
            val data = snapshot.data
            val stateModel = OrderBatchRepository.AvailableBatchesState(
                courierDebt = data?.debt,
                hiddenReason = data?.hiddenReason,
                lastError = state.lastError,
                lastSuccessfulUpdate = state.lastSuccessfulUpdate,
                refreshId = data?.refreshId,
                isUpdating = state.isUpdating
            )
            stateModel to data?.batches
        }

    /**
     * Goes straight to the API with the visibility flag, bypassing the cached detail resource;
     * nothing is stored.
     */
    override fun loadBatchWithAddressVisibility(id: Long, shouldHideDropOffAddresses: Boolean): Single<OrderBatch> =
        api.queryOrderBatch(id, shouldHideDropOffAddresses)
            .map { OrderBatch.fromDto(it.orderBatch!!, null, null) }

    /**
     * The accept response is fed into the detail resource, so the cache and its observers show the
     * accepted batch without a second request.
     */
    override fun acceptOrderBatch(id: Long): Single<OrderBatch> =
        api.acceptOrderBatch(TakeOrderBatchRequest(id = id))
            .flatMap { getOrderBatchDetailsNetworkResource(id).updateWithResponse(it) }
            .map { it.data }

    /**
     * Reads only what the detail resource already holds; errors are mapped the same way as in
     * loadBatch.
     */
    override fun loadBatchDetails(id: Long): Single<OrderBatch> = getOrderBatchDetailsNetworkResource(id)
        .retrieveCurrentData(NetworkResource.Source.CACHE_ONLY)
        .compose(OrderBatchLoadingExceptionTransformer())

    /**
     * The listener starts the order update without waiting for it and then emits DETAILS_UPDATE,
     * whether or not that update succeeds.
     */
    private fun getOrderBatchDetailsNetworkResource(id: Long) =
        detailsResources.getOrPut(id) {
            val networkResource =
                SingleOrderBatchNetworkResource(
                    orderBatchId = id,
                    api = api,
                    database = database,
                    clock = clock,
                    onChangeListener = { orderBatch, _, _ ->

                        orderProvider
                            .updateOrders(orderBatch.orders, OrderListItemChange.Origin.BATCH_UPDATE)
                            .subscribe({}, { Logger.errorWithStackTrace("Cannot update batch orders", it) })

                        changesSubject.onNext(OrderListItemChange(orderBatch, OrderListItemChange.Origin.DETAILS_UPDATE))
                    })
            networkResource
        }

    /**
     * An API failure skips the pause and the reload and errors the Completable. After the 500 ms
     * timer, defer looks up the resource at that point. A failed reload never propagates. If data
     * is cached, a copy marked AVAILABLE is saved with LOCAL origin, which also emits on the
     * subject; otherwise the call just completes.
     */
    override fun abandonBatch(orderBatchId: Long, abandonReasonId: Long): Completable =
        api.abandonOrderBatch(AbandonOrderBatchRequest(orderBatchId = orderBatchId, abandonReasonId = abandonReasonId))
            // Short pause before reloading the batch state
            .andThen(Completable.timer(500, TimeUnit.MILLISECONDS))
            .andThen(Completable.defer {
                val orderBatchDetailsNetworkResource = getOrderBatchDetailsNetworkResource(orderBatchId)
                orderBatchDetailsNetworkResource
                    .update()
                    .toCompletable()
                    .onErrorResumeNext {
                        // Reload failed: mark the cached batch as available again locally
                        val cachedModel = orderBatchDetailsNetworkResource.currentData
                        if (cachedModel != null) {
                            saveBatches(
                                listOf(cachedModel.copy(status = OrderBatch.Status.AVAILABLE)),
                                OrderListItemChange.Origin.LOCAL
                            )
                        } else {
                            Completable.complete()
                        }
                    }
            })

    /**
     * Turns any upstream error into OrderBatchLoadingException, and the result is always an error,
     * never a fallback value.
     */
    private class OrderBatchLoadingExceptionTransformer<T> : SingleTransformer<T, T> {
        override fun apply(upstream: Single<T>): SingleSource<T> =
            upstream.onErrorResumeNext {
                val error = when {
                    // This branch is checked first, so an error carrying both ORDER_NOT_AVAILABLE
                    // and INVALID_PARAMETERS becomes NotFound.
                    it is ApiException && it.error.codes.contains(ApiErrorCode.ORDER_NOT_AVAILABLE) -> OrderBatchLoadingError.NotFound
                    // Dismissed needs INVALID_PARAMETERS together with parameterError NOT_FOUND;
                    // INVALID_PARAMETERS with any other parameter error falls through to Failure,
                    // which wraps the original throwable.
                    it is ApiException && it.error.codes.contains(ApiErrorCode.INVALID_PARAMETERS)
                        && it.error.parameterError == ApiParameterErrorCode.NOT_FOUND -> OrderBatchLoadingError.Dismissed
                    else -> OrderBatchLoadingError.Failure(it)
                }
                Single.error<T>(OrderBatchLoadingException(error))
            }
    }
}
