/*
 * Keeps orders in a local database through OrderDao and holds one OrderNetworkResource per order
 * id, created lazily and reused for single-order reads, observation and refresh. Batch writes go
 * through applyOrderChanges, which saves entities, then pokes any existing resource for each order
 * and emits an OrderListItemChange on one shared subject. Resource-driven updates emit on that
 * same subject with DETAILS_UPDATE origin, so observeChanges sees both paths. A single purge of
 * rows older than one day runs on the IO scheduler fifteen seconds after construction.
 */
package ru.mibetec.model.order

import app.network.helpers.booleanToFlag
import db.access.DaoProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import app.base.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit
import order.ConfirmOrderChangesReq
import order.MarkActiveOrdersViewedReq
import order.OrderApi
import order.toOrder
import org.joda.time.Duration
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.OrderNetworkResource
import ru.mibetec.model.shared.order_list.OrderListItemChange
import storage.OrderDao
import storage.OrderEntity
import time.Clock

internal class OrderProvider(
    private val clock: Clock,
    private val database: DaoProvider,
    private val api: OrderApi,
) : OrderRepository {
    private val orderDao: OrderDao = database.getDao(OrderDao::class.java)
    /**
     * Weakly keyed: an entry can vanish once its id string is no longer strongly referenced, after
     * which the next lookup builds a new resource.
     */
    private val orderResources = WeakHashMap<String, OrderNetworkResource>()
    /**
     * Subscribers receive only changes emitted after they subscribe; nothing is replayed.
     */
    private val orderChanges = PublishSubject.create<OrderListItemChange>()

    // Stored orders older than this window are removed from the DB.
    private val purgeWindow = Duration.standardDays(1)

    init {
        // One-off purge of stale orders, delayed after creation.
        Schedulers.ioScheduler.scheduleDirect(
            { purgeStaleOrders() },
            15,
            TimeUnit.SECONDS
        )
    }

    private fun getOrderDetailsNetworkResource(orderId: String): OrderNetworkResource {
        // Reuses the resource already mapped to this id; otherwise creates one whose callback
        // publishes each new order as a DETAILS_UPDATE change.
        return orderResources.getOrPut(orderId) {
            OrderNetworkResource(
                orderId,
                api,
                database,
                clock,
            ) { newOrder ->
                orderChanges.onNext(OrderListItemChange(newOrder, OrderListItemChange.Origin.DETAILS_UPDATE))
            }
        }
    }

    private fun clearCacheState() {
        // Dropping the resources too means later lookups rebuild them instead of serving in-memory
        // data of cleared rows.
        database.runInTransaction { orderDao.clear() }
        orderResources.clear()
    }

    private fun loadOrdersByIds(ids: List<String>): List<Order> {
        return orderDao.loadByIds(ids).map { it.order }
    }

    private fun applyOrderChanges(orders: List<Order>, changeOrigin: OrderListItemChange.Origin) {
        // One timestamp for the whole batch, so the purge treats these rows alike.
        val updatedAt = clock.now()
        orders.map { newOrder ->
            val orderResource = orderResources[newOrder.id]

            // Only when a resource exists and already holds data is the incoming order given the
            // cached copy through updatePolylineRoute before saving.
            orderResource?.currentData?.let { cachedOrder ->
                newOrder.updatePolylineRoute(cachedOrder)
            }

            OrderEntity(newOrder.id, newOrder.type, updatedAt, newOrder)
        }.apply(orderDao::save)
            .apply {
                // Back propagating all model updates to the holders (network resources).
                orders.forEach {
                    // Runs after save; orders without a resource still emit a change event.
                    orderResources[it.id]?.scheduleNotify()
                    orderChanges.onNext(OrderListItemChange(it, changeOrigin))
                }
            }
    }

    private fun purgeStaleOrders() {
        // With now at noon on one day, rows updated before noon the previous day are deleted.
        val minDate = clock.now() - (purgeWindow)
        orderDao.deleteOlderThan(minDate)
    }

    override fun resetCache(): Completable {
        // Deferred until subscription, and each subscription clears again.
        return Completable.fromCallable(::clearCacheState)
    }

    override fun getOrder(id: String): Single<Order> {
        val resource = getOrderDetailsNetworkResource(id)
        val cachedOrder = resource.currentData

        // Any in-memory copy is returned with no freshness check; only without one does the
        // resource fetch, preferring its cache.
        return if (cachedOrder != null) { // get it from local cache without any condition
            Single.just(cachedOrder)
        } else {
            resource.retrieveCurrentData(NetworkResource.Source.PREFER_CACHE)
        }
    }

    override fun getOrderDataObservable(orderId: String): Observable<Order> {
        return getOrderDetailsNetworkResource(orderId)
            .observable
            .distinctUntilChanged { snapshot -> snapshot.stateValue.version }
            .filter { it.data != null }
            .map { it.data!! }
    }

    override fun updateOrders(orders: List<Order>, changeOrigin: OrderListItemChange.Origin): Completable {
        return Completable.fromAction { applyOrderChanges(orders, changeOrigin) }
    }

    override fun loadOrders(ids: List<String>): Single<List<Order>> {
        return Single.fromCallable { loadOrdersByIds(ids) }
    }

    override fun confirmChanges(order: Order): Completable {
        return api.confirmOrderChanges(ConfirmOrderChangesReq(order.id, order.version))
    }

    override fun getOrderUpdateStateObservable(orderId: String): Observable<OrderRepository.OrderUpdateState> {
        return getOrderDetailsNetworkResource(orderId)
            .observable
            .map {
                with(it.stateValue) {
                    OrderRepository.OrderUpdateState(
                        lastSuccessfulUpdate,
                        lastError,
                        isUpdating
                    )
                }
            }
    }

    override fun loadOrderForPopup(id: String, shouldHideDropOffAddressed: Boolean): Single<Order> {
        return api.queryOrderDetails(id, shouldHideDropOffAddressed.booleanToFlag())
            .map { it.toOrder() }
            .map {
                // Blocks until the save and change events finish, so the order is emitted only
                // after it is stored; a save error fails the Single.
                updateOrders(listOf(it), OrderListItemChange.Origin.DETAILS_UPDATE).blockingAwait()
                it
            }
    }

    override fun markActiveOrdersViewed(orderId: String): Completable {
        return api.markActiveOrdersViewed(MarkActiveOrdersViewedReq(orderId))
    }

    override fun observeChanges(): Observable<OrderListItemChange> = orderChanges

    override fun updateOrder(orderId: String): Single<Order> {
        // A result without data throws here and surfaces as the Single's error.
        return getOrderDetailsNetworkResource(orderId).update().map { it.data!! }
    }
}
