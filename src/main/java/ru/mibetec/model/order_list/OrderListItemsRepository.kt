/*
 * Declares a repository for three order lists: active orders, available items and completed
 * orders. Each list is exposed as a stream that pairs a status snapshot with its items, alongside
 * one-shot getters and refresh calls. Completed orders are returned as Order values, while the
 * other two lists use OrderListItem.
 */
package ru.mibetec.model.order_list

import contracts.ContractId
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.DateTime
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.OrdersHiddenReason
import ru.mibetec.model.order.local.OrdersUpdateContext
import ru.mibetec.model.order_list.local.RefreshId
import ru.mibetec.model.shared.contracts.ContractSummary
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemType
import java.math.BigDecimal

interface OrderListItemsRepository {

    /**
     * Status of the available list: besides update progress and the last error, it carries batch
     * mode, a reason why orders are hidden, a courier debt and the id of the refresh.
     */
    data class AvailableOrderListItemsState(
        val lastSuccessfulUpdate: DateTime?,
        val lastError: Throwable?,
        val isUpdating: Boolean,
        val isBatchMode: Boolean,
        val hiddenReason: OrdersHiddenReason?,
        val courierDebt: BigDecimal?,
        val refreshId: RefreshId?
    )

    data class ActiveOrderListItemsState(
        val lastSuccessfulUpdate: DateTime?,
        val lastError: Throwable?,
        val isUpdating: Boolean
    )

    /**
     * Completed orders are paged: canLoadNextPage and isLoadingNextPage track the next page, and
     * an error from that page is kept in its own field, separate from lastError.
     */
    data class CompletedOrdersState(
        val lastSuccessfulUpdate: DateTime?,
        val lastError: Throwable?,
        val isUpdating: Boolean,
        val canLoadNextPage: Boolean,
        val isLoadingNextPage: Boolean,
        val nextPageLoadingError: Throwable?,
        val contractSummariesMap: Map<ContractId, ContractSummary>
    )

    fun clear(): io.reactivex.Completable

    fun refreshActiveAndAvailableLists(): io.reactivex.Completable

    fun observeActiveOrders(): Observable<Pair<ActiveOrderListItemsState, List<OrderListItem>>>

    fun getActiveOrders(): Single<List<OrderListItem>>

    fun getActiveOrdersIfNeeded(): Single<List<OrderListItem>>

    /**
     * Returns a plain Boolean synchronously, so the answer comes from whatever state is already
     * held rather than from a new load.
     */
    fun hasActiveOrders(): Boolean

    fun refreshCompletedOrdersIfNeeded(): Single<List<Order>>

    fun refreshCompletedOrders(): Single<List<Order>>

    fun loadNextCompletedOrders(): Single<List<Order>>

    fun observeCompletedOrders(): Observable<Pair<CompletedOrdersState, List<Order>>>

    fun refreshAvailableItemsIfNeeded(): io.reactivex.Completable

    fun getAvailableItems(
        mode: OrderListItemsMode,
        updateContext: OrdersUpdateContext
    ): Single<List<OrderListItem>>

    fun observeAvailableItems(
        mode: OrderListItemsMode
    ): Observable<Pair<AvailableOrderListItemsState, List<OrderListItem>>>

    /**
     * Unlike the other mutating calls, this returns nothing, so callers get no completion or error
     * signal.
     */
    fun hideItems(items: List<OrderListItem>)

    /**
     * refreshId is nullable, matching the nullable refreshId in AvailableOrderListItemsState.
     */
    fun logItemView(itemId: Long, itemType: OrderListItemType, refreshId: RefreshId?): io.reactivex.Completable
}
