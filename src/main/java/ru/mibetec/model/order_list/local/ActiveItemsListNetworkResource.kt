/*
 * Keeps a local list of active orders and order batches in sync with the server, with the
 * RoomNetworkResource base refreshing it every minute. saveResponse stores the fetched orders and
 * batches through their repositories. In the same transaction it replaces the stored ACTIVE_ITEMS
 * records and takes each record's sortOrder from its position in the response. readFromDatabase
 * rebuilds the list by loading the referenced orders and batches and keeping only the active ones,
 * in the order the DAO returns the records. onItemChanged lets changes made elsewhere trigger
 * either a notify or a fresh fetch.
 */
package ru.mibetec.model.order_list.local

import orderlistapi.OrderListApi
import orderlistapi.OrderListResponse
import ru.mibetec.model.order_list.storage.OrderListItemRecordDao
import db.access.DaoProvider
import app.log.CrashReporter
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.Period
import org.json.JSONObject
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.OrderBatchRepository
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_list.storage.OrderListItemRecord
import ru.mibetec.model.order_list.storage.OrderListItemRecord.ListType.ACTIVE_ITEMS
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemChange
import ru.mibetec.model.shared.order_list.OrderListItemType
import time.Clock

class ActiveItemsListNetworkResource(
    private val api: OrderListApi,
    private val database: DaoProvider,
    private val orderProvider: OrderRepository,
    private val orderBatchProvider: OrderBatchRepository,
    clock: Clock,
) : RoomNetworkResource<OrderListResponse, List<OrderListItem>>(
    clock = clock,
    database = database,
    resourceId = "active_items_list",
) {

    private val orderListItemStorage = database.getDao(OrderListItemRecordDao::class.java)

    override fun getUpdatePeriod() = Period.minutes(1)

    override fun fetchFromNetwork(): Single<OrderListResponse> = api.queryActiveOrderListItems()

    /**
     * Any failure, including a blocking repository load, is reported and turned into an empty list
     * rather than thrown.
     */
    override fun readFromDatabase(): List<OrderListItem>  = try {
        val records = orderListItemStorage.getByListType(ACTIVE_ITEMS)
        // takeIf skips the repository call when there are no order rows, and ids become strings
        // because Order ids are compared as strings.
        val orders = records
            .filter { it.itemType == OrderListItemType.ORDER }
            .takeIf { it.isNotEmpty() }
            ?.let { rows -> orderProvider.loadOrders(rows.map { it.id.toString() }).blockingGet() }
            .orEmpty()
            .filter { it.type == Order.Type.ACTIVE }
        val batches = records
            .filter { it.itemType == OrderListItemType.BATCH }
            .takeIf { it.isNotEmpty() }
            ?.let { rows -> orderBatchProvider.loadBatchesByIds(rows.map { it.id }).blockingGet() }
            .orEmpty()
            .filter { it.status == OrderBatch.Status.ACTIVE }
        // A record whose order or batch was not loaded, or is no longer active, maps to null and
        // is dropped, so the result can be shorter than the stored records.
        records.mapNotNull {
            when (it.itemType) {
                OrderListItemType.ORDER -> orders.firstOrNull { order -> order.id == it.id.toString() }
                OrderListItemType.BATCH -> batches.firstOrNull { batch -> batch.id == it.id }
            }
        }
    } catch (err: Throwable) {
        CrashReporter.recordException(Exception("Cannot restore active items", err))
        emptyList()
    }

    fun onItemChanged(item: OrderListItem) {
        val isActive = when (item) {
            is Order -> item.type == Order.Type.ACTIVE
            is OrderBatch -> item.status == OrderBatch.Status.ACTIVE
            else -> throw IllegalStateException("Unknown item type: ${item::class.java.simpleName}")
        }
        // An item already in the list schedules a notify even if it has just become inactive. An
        // active item not yet in the list triggers a full update, and an inactive one not in the
        // list is ignored.
        val isInData = currentData?.any { it.uniqueId == item.uniqueId } == true
        if (isInData) {
            scheduleNotify()
        } else if (isActive) {
            update()
        }
    }

    override fun saveResponse(response: OrderListResponse) {
        val serverTime = response.currentTime?.let(::DateTime)
        val orders = response.items?.orders?.map { Order.getOrder(JSONObject(it.toString()), serverTime) }
        val batches = response.items?.batches?.map { OrderBatch.fromDto(it, 0, serverTime) }
        val orderListItems = response.items?.items
            ?.map { p ->
                val type = OrderListItemType.values().first { it.name.equals(p.type, true) }
                when (type) {
                    // A null id throws, and so does a listed id with no matching order. If the
                    // orders section is absent the result is null, and filterNotNull drops it.
                    OrderListItemType.ORDER -> orders?.first { it.id == p.id!!.toString() }
                    OrderListItemType.BATCH -> batches?.first { it.id == p.id }
                }
            }
            ?.filterNotNull()

        database.runInTransaction {
            if (!orders.isNullOrEmpty()) {
                orderProvider.updateOrders(orders, OrderListItemChange.Origin.ACTIVE_LIST_UPDATE).blockingAwait()
            }
            if (!batches.isNullOrEmpty()) {
                orderBatchProvider.saveBatches(batches, OrderListItemChange.Origin.ACTIVE_LIST_UPDATE).blockingAwait()
            }

            // The stored list is always fully replaced, so a missing or empty items section clears
            // it.
            orderListItemStorage.deleteByListType(ACTIVE_ITEMS)
            if (!orderListItems.isNullOrEmpty()) {
                // Position in the response becomes sortOrder; for example, the third item gets
                // sortOrder 2.
                val items = orderListItems.mapIndexed { index, item ->
                    OrderListItemRecord(
                        id = item.uniqueId,
                        itemType = item.orderListType,
                        listType = ACTIVE_ITEMS,
                        sortOrder = index
                    )
                }
                orderListItemStorage.insert(items)
            }
        }
    }

    /**
     * When invoked, this clears only the stored ACTIVE_ITEMS records and leaves the saved orders
     * and batches in place.
     */
    private class ResetAction(
        private val resource: ActiveItemsListNetworkResource
    ) : () -> Unit {
        override fun invoke() {
            resource.orderListItemStorage.deleteByListType(ACTIVE_ITEMS)
        }
    }
}
