package ru.mibetec.model.order

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.DateTime
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.shared.order_list.OrderListItemChange

interface OrderRepository {
    data class OrderUpdateState(
        val lastSuccessfulUpdate: DateTime?,
        val lastError: Throwable?,
        val isUpdating: Boolean
    )

    /**
     * Clears the stored orders and every cached per-order resource.
     */
    fun resetCache(): Completable

    /**
     * The order will be retrieved either from cache or from network, depending on cache availability.
     */
    fun getOrder(id: String): Single<Order>

    /**
     * Emits only when the order's version changes, and skips snapshots without data.
     */
    fun getOrderDataObservable(orderId: String): Observable<Order>

    /**
     * Saves the orders to the local DB and propagates the changes to the cached resources and observers.
     */
    fun updateOrders(orders: List<Order>, changeOrigin: OrderListItemChange.Origin): Completable

    fun loadOrders(ids: List<String>): Single<List<Order>>

    fun confirmChanges(order: Order): Completable

    fun getOrderUpdateStateObservable(orderId: String): Observable<OrderUpdateState>

    /**
     * The loaded order is saved and broadcast as DETAILS_UPDATE before it is emitted.
     */
    fun loadOrderForPopup(id: String, shouldHideDropOffAddressed: Boolean): Single<Order>

    fun markActiveOrdersViewed(orderId: String): Completable

    /**
     * Only changes made after subscription are delivered.
     */
    fun observeChanges(): Observable<OrderListItemChange>

    fun updateOrder(orderId: String): Single<Order>
}
