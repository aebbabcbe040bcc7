/*
 * Combines three network-backed order lists (available, active and completed), the batch
 * repository and a locally stored set of hidden items behind one list source. Change streams from
 * the order and batch repositories are pushed into each list unless the change came from that same
 * list, so a list is never re-notified by its own update. Hidden items are held as an in-memory
 * snapshot of the DAO, which is read at construction and again after each hide, and are filtered
 * out of every available-list emission. In observeAvailableItems the mode chooses either the mixed
 * available list or the batch repository as the source, and the list is reloaded when the
 * courier's phone-confirmed flag changes.
 */
package ru.mibetec.model.order_list

import orderlistapi.LogOrderListItemViewRequest
import orderlistapi.OrderListApi
import db.access.DaoProvider
import orderlist.ArchiveItemsDao
import hidden.HiddenItem
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.Duration
import org.joda.time.Period
import ru.mibetec.base.utils.ignore
import ru.mibetec.base.utils.toLowerCaseUs
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierRepository
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.OrdersHiddenReason
import ru.mibetec.model.order.local.OrdersUpdateContext
import ru.mibetec.model.order_batch.OrderBatchRepository
import ru.mibetec.model.order_list.local.ActiveItemsListNetworkResource
import ru.mibetec.model.order_list.local.AvailableItemsListNetworkResource
import ru.mibetec.model.order_list.local.CompletedOrdersListNetworkResource
import ru.mibetec.model.order_list.local.RefreshId
import ru.mibetec.model.order_list.OrderListItemsRepository as OrderListItemsSource
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemChange
import ru.mibetec.model.shared.order_list.OrderListItemType
import app.base.Schedulers
import time.Clock

class OrderListItemsProvider(
    private val courierProvider: CourierRepository,
    orderProvider: OrderRepository,
    private val orderBatchProvider: OrderBatchRepository,
    private val appConfigProvider: AppConfigRepository,
    private val newApi: OrderListApi,
    database: DaoProvider,
    private val clock: Clock
) : OrderListItemsSource {

    /**
     * The available list gets the app config and batch repositories too, while the completed list
     * gets neither the database nor the batch repository.
     */
    private val availableItemsList = AvailableItemsListNetworkResource(
        newApi,
        database,
        appConfigProvider,
        orderProvider,
        orderBatchProvider,
        clock
    )
    private val activeItemsList = ActiveItemsListNetworkResource(
        newApi,
        database,
        orderProvider,
        orderBatchProvider,
        clock
    )
    private val completedOrdersList = CompletedOrdersListNetworkResource(
        newApi,
        orderProvider,
        clock
    )

    private val hiddenItemsStore = database.getDao(ArchiveItemsDao::class.java)
    /**
     * Read synchronously on the constructing thread; it is reassigned only in hideItems, and
     * isHidden filters against this snapshot.
     */
    private var hiddenItems = hiddenItemsStore.getAll()
    /**
     * Hidden entries whose timestamp is more than this far in the past are deleted by
     * cleanupHiddenItems.
     */
    private val retentionPeriod = Duration.standardDays(2)

    init {
        // Runs once, 12 seconds after construction, on the IO scheduler; it does not repeat.
        Schedulers.ioScheduler.scheduleDirect(
            { cleanupHiddenItems() },
            12,
            TimeUnit.SECONDS
        )

        // Each order change is offered to all three lists in turn. Example: a change with origin
        // ACTIVE_LIST_UPDATE refreshes the available list if it holds the item and updates the
        // completed list, but skips the active list.
        orderProvider.observeChanges()
            .subscribe {
                when {
                    // The return leaves the whole lambda, so the two when blocks below are never
                    // reached for batch updates.
                    it.changedBy == OrderListItemChange.Origin.BATCH_UPDATE -> {
                        // Batch updates are not forwarded to any list
                        return@subscribe
                    }
                    it.changedBy == OrderListItemChange.Origin.AVAILABLE_LIST_UPDATE -> {
                        // Changes coming from the available list itself are skipped
                    }
                    else -> availableItemsList.refreshIfContains(it.item)
                }

                when {
                    it.changedBy == OrderListItemChange.Origin.ACTIVE_LIST_UPDATE -> {
                        // Changes coming from the active list itself are skipped
                    }
                    else -> activeItemsList.onItemChanged(it.item)
                }

                when {
                    // Only Order instances reach the completed list; the safe cast drops any other
                    // item kind.
                    it.changedBy == OrderListItemChange.Origin.COMPLETED_LIST_UPDATE -> {
                        // Changes coming from the completed list itself are skipped
                    }
                    else -> (it.item as? Order)?.let { order ->
                        completedOrdersList.updateOrder(order)
                    }
                }
            }
            .apply { ignore() }

        // Batch changes go only to the available and active lists. BATCH_UPDATE is not filtered
        // here, and the completed list is never touched.
        orderBatchProvider.observeOrderChanges()
            .subscribe {
                when {
                    it.changedBy == OrderListItemChange.Origin.AVAILABLE_LIST_UPDATE -> {
                        // Changes coming from the available list itself are skipped
                    }
                    else -> availableItemsList.refreshIfContains(it.item)
                }

                when {
                    it.changedBy == OrderListItemChange.Origin.ACTIVE_LIST_UPDATE -> {
                        // Changes coming from the active list itself are skipped
                    }
                    else -> activeItemsList.onItemChanged(it.item)
                }
            }
            .apply { ignore() }
    }

    private fun cleanupHiddenItems() {
        // Example: if now is the 10th at noon, rows stamped before the 8th at noon are deleted.
        val threshold = clock.now().minus(retentionPeriod)
        hiddenItemsStore.deleteOlderThan(threshold)
    }

    private fun isHidden(item: OrderListItem): Boolean {
        // Both uniqueId and orderListType must match, so the same id under another list type stays
        // visible; this is a linear scan per item.
        return hiddenItems.any { it.uniqueId == item.uniqueId && it.orderListType == item.orderListType }
    }

    /**
     * Only the available list is reset; the active and completed lists keep their data.
     */
    override fun clear(): Completable = availableItemsList.reset()

    /**
     * fromCallable defers both schedule calls until subscription, so calling this without
     * subscribing does nothing.
     */
    override fun refreshActiveAndAvailableLists(): Completable = Completable.fromCallable {
        availableItemsList.scheduleNotify()
        activeItemsList.scheduleNotify()
    }

    /**
     * A null snapshot from the active list becomes an empty list.
     */
    override fun getActiveOrders(): Single<List<OrderListItem>> =
        activeItemsList.update()
            .map { it.data ?: listOf() }

    override fun loadNextCompletedOrders(): Single<List<Order>> {
        return completedOrdersList.loadNextPage()
            .map { it.data }
    }

    override fun getActiveOrdersIfNeeded(): Single<List<OrderListItem>> =
        activeItemsList.updateIfNeeded()
            .map { it.data ?: emptyList() }

    /**
     * Contract summaries are read from the completed list again on every emission, not taken from
     * the emitted pair.
     */
    override fun observeCompletedOrders(): Observable<Pair<OrderListItemsSource.CompletedOrdersState, List<Order>>> {
        return completedOrdersList.observable
            .map { (state, data) ->
                OrderListItemsSource.CompletedOrdersState(
                    state.lastSuccessfulUpdate,
                    state.lastError,
                    state.isUpdating,
                    state.canLoadMore,
                    state.isLoadingNextPage,
                    state.lastLoadMoreError,
                    completedOrdersList.getContractSummaries()
                ) to (data ?: listOf())
            }
    }

    override fun hasActiveOrders(): Boolean {
        // Blocks the caller until the active list emits its first snapshot; blockingGet throws if
        // the observable completes without emitting.
        val data = activeItemsList.observable
            .firstOrError()
            .blockingGet().data
        return data != null && data.isNotEmpty()
    }

    override fun logItemView(
        itemId: Long,
        itemType: OrderListItemType,
        refreshId: RefreshId?
    ): Completable {
        // A refresh id in ONLY_BATCHES mode turns the view into a batch refresh. Otherwise the
        // view is logged through the API with the lowercased type name, and a null refreshId sends
        // a null id.
        return if (refreshId != null && refreshId.mode == OrderListItemsMode.ONLY_BATCHES) {
            orderBatchProvider.refreshOrderBatch(itemId, refreshId.id)
        } else {
            val body = LogOrderListItemViewRequest(
                refreshId?.id,
                itemId,
                itemType.name.toLowerCaseUs()
            )
            newApi.logOrderListItemView(body)
        }
    }

    override fun getAvailableItems(
        mode: OrderListItemsMode,
        updateContext: OrdersUpdateContext
    ): Single<List<OrderListItem>> {
        return when (mode) {
            OrderListItemsMode.MIXED -> {
                // The loaded snapshot is unwrapped to its items, with a null snapshot or null
                // items giving an empty list. Hidden items are not filtered here.
                availableItemsList.update(updateContext)
                    .map { it.data?.items ?: listOf() }
            }
            OrderListItemsMode.ONLY_BATCHES -> {
                // flatMap to Single.just passes the batch list through unchanged.
                orderBatchProvider.loadBatchesForUpdate(updateContext)
                    .flatMap { batches -> Single.just(batches) }
            }
        }
    }

    override fun refreshCompletedOrders(): Single<List<Order>> =
        completedOrdersList.update()
            .map { it.data }

    override fun refreshCompletedOrdersIfNeeded(): Single<List<Order>> =
        completedOrdersList.updateIfNeeded()
            .map { it.data }

    override fun observeActiveOrders(): Observable<Pair<OrderListItemsSource.ActiveOrderListItemsState, List<OrderListItem>>> {
        // Only the three timing and error fields of the state are exposed; null data becomes an
        // empty list.
        return activeItemsList.observable
            .map { snapshot ->
                val state = snapshot.stateValue
                OrderListItemsSource.ActiveOrderListItemsState(
                    state.lastSuccessfulUpdate,
                    state.lastError,
                    state.isUpdating
                ) to (snapshot.data ?: listOf())
            }
    }

    override fun observeAvailableItems(mode: OrderListItemsMode): Observable<Pair<OrderListItemsSource.AvailableOrderListItemsState, List<OrderListItem>>> {
        // The fourth state argument is false for MIXED and true for ONLY_BATCHES. In both branches
        // the refresh id is tagged with its mode so that logItemView can route it later, and
        // hidden items are removed before emitting.
        val availableOrderListItemsObs: Observable<Pair<OrderListItemsSource.AvailableOrderListItemsState, List<OrderListItem>>> = when (mode) {
            OrderListItemsMode.MIXED -> availableItemsList.observable
                .map { (state, data) ->
                    OrderListItemsSource.AvailableOrderListItemsState(
                        state.lastSuccessfulUpdate,
                        state.lastError,
                        state.isUpdating,
                        false,
                        data?.hiddenReason,
                        data?.debt,
                        data?.refreshId?.let { RefreshId(it, OrderListItemsMode.MIXED) }
                    ) to (data?.items?.filter { !isHidden(it) } ?: listOf())
                }
            OrderListItemsMode.ONLY_BATCHES -> {
                orderBatchProvider.observeAvailableBatchesState()
                    .map {
                        val state = it.first
                        val batches = it.second
                        OrderListItemsSource.AvailableOrderListItemsState(
                            state.lastSuccessfulUpdate,
                            state.lastError,
                            state.isUpdating,
                            true,
                            state.hiddenReason,
                            state.courierDebt,
                            state.refreshId?.let { RefreshId(it, OrderListItemsMode.ONLY_BATCHES) }
                        ) to (batches ?: listOf()).filter { !isHidden(it) }
                    }
            }
        }

        // These locals are created once per call and shared by every subscriber to the returned
        // observable. isWorking is captured when this method is called, not when it is subscribed.
        var workingDisposable: Disposable? = null
        var isWorking = courierProvider.getCurrent()?.isPhoneConfirmed ?: false
        return availableOrderListItemsObs
            .doOnSubscribe {
                // Reload the list whenever the courier's flag changes while subscribed
                workingDisposable = courierProvider
                    .observe()
                    .observeOn(Schedulers.mainScheduler)
                    .subscribe {
                        // A missing courier counts as false. Example: with isWorking false, an
                        // emission of true triggers one reload, and later true emissions trigger
                        // none until the value flips back.
                        val currentWorking = it.value?.isPhoneConfirmed ?: false
                        if (isWorking != currentWorking) {
                            isWorking = currentWorking
                            // The reload runs fire-and-forget. Its errors are swallowed, and new
                            // data arrives through the observed source, not through this call.
                            getAvailableItems(mode, OrdersUpdateContext.AUTO_BY_UI)
                                .ignoreElement()
                                .onErrorComplete()
                                .subscribe()
                        }
                    }
            }
            .doOnDispose {
                // Ends the courier subscription when the returned observable is disposed.
                workingDisposable?.dispose()
            }
            .doOnNext {
                // For the on-demand hidden reason, the server config is asked to update only when
                // the resource reports that a 30-second threshold requires it.
                if (it.first.hiddenReason == OrdersHiddenReason.COURIER_ON_DEMAND_ENABLED) {
                    val threshold = Period.seconds(30)
                    if (appConfigProvider.getServerConfigResource().isUpdateRequired(threshold)) {
                        appConfigProvider.getServerConfigResource().update()
                    }
                }
            }
    }

    override fun hideItems(items: List<OrderListItem>) {
        // Each item is stamped with its own clock.now() call, and the retention cleanup counts
        // from that stamp.
        val itemsToHide = items.map { item ->
            HiddenItem(
                item.uniqueId,
                item.orderListType,
                clock.now()
            )
        }
        hiddenItemsStore.insert(itemsToHide)
        // The whole table is re-read so that isHidden sees the new rows. The notify that follows
        // makes observers of the available list re-emit with these items filtered out.
        hiddenItems = hiddenItemsStore.getAll()

        availableItemsList.scheduleNotify()
    }

    override fun refreshAvailableItemsIfNeeded(): Completable {
        // The loaded data is discarded; only completion or error reaches the caller.
        return availableItemsList.updateIfNeeded().ignoreElement()
    }
}
