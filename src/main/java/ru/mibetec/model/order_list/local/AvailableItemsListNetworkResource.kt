/*
 * Keeps a stored list of available orders and batches in sync with the server, refreshing through
 * the RoomNetworkResource base on a one-minute period. fetchFromNetwork queries the API and
 * records when each request starts and ends. saveResponse writes the orders, batches, list info
 * and ordered list records in one transaction. readFromDatabase rebuilds the list from those rows,
 * keeping only items still marked available. update stores the context for the next request and
 * may replay current data instead of fetching, while reset clears the stored list.
 */
package ru.mibetec.model.order_list.local

import app.log.CrashReporter
import app.log.Logger
import db.access.DaoProvider
import time.Clock
import orderlistapi.OrderListApi
import orderlistapi.OrderListResponse
import orderlist.AvailableItemListInfoDao
import orderlist.AvailableItemsInfo
import ru.mibetec.model.order_list.storage.OrderListItemRecordDao
import io.reactivex.Completable
import io.reactivex.Single
import app.base.Schedulers
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Period
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.OrdersHiddenReason
import ru.mibetec.model.order.local.OrdersUpdateContext
import ru.mibetec.model.order.local.OrdersUpdateContext.AUTO_BY_UI
import ru.mibetec.model.order.local.OrdersUpdateContext.MANUAL_BY_COURIER
import ru.mibetec.model.order.local.OrdersUpdateContext.MANUAL_FROM_MAP
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_batch.OrderBatchRepository
import ru.mibetec.model.order_list.storage.OrderListItemRecord
import ru.mibetec.model.order_list.storage.OrderListItemRecord.ListType.AVAILABLE_ITEMS
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemChange.Origin.AVAILABLE_LIST_UPDATE
import ru.mibetec.model.shared.order_list.OrderListItemType
import ru.mibetec.model.shared.order_list.OrderListItemType.BATCH
import ru.mibetec.model.shared.order_list.OrderListItemType.ORDER

class AvailableItemsListNetworkResource(
    private val api: OrderListApi,
    private val database: DaoProvider,
    private val appConfigProvider: AppConfigRepository,
    private val orderProvider: OrderRepository,
    private val orderBatchProvider: OrderBatchRepository,
    clock: Clock
) : RoomNetworkResource<OrderListResponse, AvailableItemsList?>(
    clock,
    database,
    "available_items_list"
) {
    private val infoStorage = database.getDao(AvailableItemListInfoDao::class.java)
    private val listItemStorage = database.getDao(OrderListItemRecordDao::class.java)
    private val refreshPeriod = Period.minutes(1)
    /**
     * Set by update and read by fetchFromNetwork, so the label sent to the server is the one from
     * the most recent update call.
     */
    private var updateContext = AUTO_BY_UI
    /**
     * fetchStartTime and fetchEndTime bracket the last network request; update uses them to decide
     * whether to replay and how long to wait.
     */
    private var fetchStartTime: DateTime? = null
    private var fetchEndTime: DateTime? = null

    override fun readFromDatabase(): AvailableItemsList? {
        try {
            // Without a saved info row no list is returned, even if item records exist.
            val info = infoStorage.getInfo() ?: return null
            val records = listItemStorage.getByListType(AVAILABLE_ITEMS)
            // Record ids are numeric while Order ids are strings, so they are converted for both
            // the lookup and the matching below.
            val orders = records.filter { it.itemType == ORDER }.map { it.id.toString() }.let {
                if (it.isEmpty()) {
                    emptyList<Order>()
                } else {
                    // This blocks the calling thread; orders whose type is no longer AVAILABLE are
                    // filtered out here and so vanish from the rebuilt list.
                    orderProvider.loadOrders(it).blockingGet()?.filter { it.type == Order.Type.AVAILABLE } ?: emptyList()
                }
            }
            val batches = records.filter { it.itemType == BATCH }.map { it.id }.let {
                if (it.isEmpty()) {
                    emptyList<OrderBatch>()
                } else {
                    orderBatchProvider.loadBatchesByIds(it).blockingGet()?.filter { it.status == OrderBatch.Status.AVAILABLE } ?: emptyList()
                }
            }
            // Items follow the order of the records; a record whose order or batch was not loaded
            // or is not available maps to null and is skipped.
            val items = records.mapNotNull { r ->
                when (r.itemType) {
                    ORDER -> orders.firstOrNull { it.id == r.id.toString() }
                    BATCH -> batches.firstOrNull { it.id == r.id }
                }
            }
            return AvailableItemsList(items, info.hiddenReason, info.debt, info.refreshId)

        } catch (e: Throwable) {
            // Any failure, including one from the blocking loads, is reported and treated as
            // having no stored data.
            CrashReporter.recordException(Exception("Cannot restore available items", e))
            return null
        }
    }

    override fun getUpdatePeriod(): Period = refreshPeriod

    fun refreshIfContains(item: OrderListItem) {
        // Only notifies when the current data holds an item with the same uniqueId; otherwise
        // nothing happens.
        currentData?.takeIf { it.items?.any { i -> i.uniqueId == item.uniqueId } == true }?.also {
            scheduleNotify()
        }
    }

    fun reset(): Completable {
        return Completable.fromAction {
            // Both deletes share a transaction; once the info row is gone readFromDatabase returns
            // null.
            database.runInTransaction {
                infoStorage.clear()
                listItemStorage.deleteByListType(AVAILABLE_ITEMS)
            }
            scheduleNotify()
        }.subscribeOn(Schedulers.database)
    }

    override fun saveResponse(response: OrderListResponse) {
        val info = AvailableItemsInfo(
            0,
            OrdersHiddenReason.fromKey(response.hiddenReason),
            response.debt?.toBigDecimal(),
            response.refreshId
        )
        val currentTime = response.currentTime?.let { DateTime(it) }
        val availableOrders = response.items?.orders?.map { Order.getOrder(JSONObject(it.toString()), currentTime) }
        val availableBatches = response.items?.batches?.map { OrderBatch.fromDto(it, 0, currentTime) }
        val newAvailableListItems = response.items?.items?.mapNotNull {
            // Matches the type name ignoring case; first throws if no enum value matches.
            when (enumValues<OrderListItemType>().first { t -> t.name.equals(it.type, true) }) {
                // first throws if the response lists an item with no matching order, and a null id
                // fails the non-null assertion.
                ORDER -> availableOrders?.first { o -> o.id == it.id!!.toString() }
                BATCH -> availableBatches?.first { b -> b.id == it.id }
            }
        }
        // Orders, batches, info and list records are written in one transaction so readers never
        // see a half-updated list.
        database.runInTransaction {
            availableOrders?.takeIf { it.isNotEmpty() }?.also {
                orderProvider.updateOrders(it, AVAILABLE_LIST_UPDATE).blockingAwait()
            }
            availableBatches?.takeIf { it.isNotEmpty() }?.also {
                orderBatchProvider.saveBatches(it, AVAILABLE_LIST_UPDATE).blockingAwait()
            }
            infoStorage.insert(info)
            // Old records are removed before inserting; an empty new list leaves the stored list
            // empty.
            listItemStorage.deleteByListType(AVAILABLE_ITEMS)
            newAvailableListItems?.takeIf { it.isNotEmpty() }?.also {
                // The index is stored as the position, keeping the server's item order.
                listItemStorage.insert(it.mapIndexed { index, item ->
                    OrderListItemRecord(item.uniqueId, item.orderListType, AVAILABLE_ITEMS, index)
                })
            }
        }
    }

    fun update(updateContext: OrdersUpdateContext): Single<NetworkResource.Snapshot<AvailableItemsList?>> {
        this.updateContext = updateContext
        return when {
            // A manual refresh right after the previous one replays the current data
            // after a delay as long as the last request took, instead of querying the server.
            updateContext in arrayOf(MANUAL_BY_COURIER, MANUAL_FROM_MAP) && (fetchEndTime?.let {
                // For example, with an interval of 5000 ms and the last request ending 2 s ago,
                // the data is replayed; a null fetchEndTime always goes to the server.
                Duration(it, DateTime.now()) < Duration.millis(appConfigProvider.serverConfig.availableOrdersRefreshIntervalMilliseconds.toLong())
            } ?: false) -> {
                var duration = Duration(fetchStartTime, fetchEndTime)
                // The delay is at least 100 ms: a 40 ms request gives 100 ms, an 800 ms request
                // gives 800 ms.
                duration.takeIf { it >= Duration.millis(100) } ?: run { duration = Duration.millis(100) }
                Logger.debug("User tries to update available order too often, simulating response")
                // After the delay it emits the first value of the observable rather than starting
                // a request.
                Single.timer(duration.millis, TimeUnit.MILLISECONDS).flatMap { observable.firstOrError() }
            }
            else -> super.update()
        }
    }

    override fun fetchFromNetwork(): Single<OrderListResponse> = api.queryAvailableOrderListItems(updateContext.label)
        .doOnSubscribe { fetchStartTime = DateTime.now() }
        .doFinally { fetchEndTime = DateTime.now() }
}
