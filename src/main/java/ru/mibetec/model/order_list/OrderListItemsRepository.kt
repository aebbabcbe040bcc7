package ru.mibetec.model.order_list

import contracts.ContractId
import nk.o_2
import nk.t_2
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
     * Timestamp and error are nullable and independent, so a state may carry an error next to an
     * earlier successful update.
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
     * Next-page loading has its own flag and error, kept apart from the full refresh's isUpdating
     * and lastError.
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

    fun refreshActiveAndAvailableLists(): nk.a_2

    fun observeActiveOrders(): o_2<Pair<ActiveOrderListItemsState, List<OrderListItem>>>

    fun getActiveOrders(): t_2<List<OrderListItem>>

    fun getActiveOrdersIfNeeded(): t_2<List<OrderListItem>>

    fun hasActiveOrders(): Boolean

    fun refreshCompletedOrdersIfNeeded(): t_2<List<Order>>

    fun refreshCompletedOrders(): t_2<List<Order>>

    fun loadNextCompletedOrders(): t_2<List<Order>>

    fun observeCompletedOrders(): o_2<Pair<CompletedOrdersState, List<Order>>>

    fun refreshAvailableItemsIfNeeded(): nk.a_2

    fun getAvailableItems(
        mode: OrderListItemsMode,
        updateContext: OrdersUpdateContext
    ): t_2<List<OrderListItem>>

    fun observeAvailableItems(
        mode: OrderListItemsMode
    ): o_2<Pair<AvailableOrderListItemsState, List<OrderListItem>>>

    /**
     * Returns nothing, unlike the other calls, so callers get no completion signal.
     */
    fun hideItems(items: List<OrderListItem>)

    /**
     * Needs a non-null RefreshId, while the available state's refreshId is nullable, so a view is
     * logged only once one is present.
     */
    fun logItemView(itemId: Long, itemType: OrderListItemType, refreshId: RefreshId): nk.a_2
}
