package ru.mibetec.model.order_list.local

import time.Clock
import orderlistapi.OrderListApi
import contracts.ContractId
import contract.ContractDtoMapper as ContractMapper
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.Period
import org.json.JSONObject
import ru.mibetec.base.model.network_resource.InMemoryPagedNetworkResource
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.shared.contracts.ContractSummary
import ru.mibetec.model.shared.order_list.OrderListItemChange

/**
 * Список завершённых заказов.
 *
 * Список заказов обновляется по запросу, а перезапрос осуществляется с периодичностью раз в 5
 * минут. Завершённые заказы, пришедшие по другим каналам и отсутствующие в списке, помечают
 * список для перезапроса.
 */
internal class CompletedOrdersListNetworkResource(
    private val api: OrderListApi,
    private val orderProvider: OrderRepository,
    clock: Clock
) : InMemoryPagedNetworkResource<Order, String>(clock) {

    /**
     * Set by updateOrder when a completed order is missing from the list; while true, an update is
     * required whatever the period says.
     */
    private var needsRefresh = false
    private val refreshPeriod = Period.minutes(5)
    private val pageSize = 20
    private val contractSummaries = HashMap<ContractId, ContractSummary>()

    override fun pageSize(): Int = pageSize

    override val updatePeriod: Period get() = refreshPeriod

    override fun fetchPage(sinceId: String?): Single<List<Order>> =
        api.queryCompletedOrders(sinceId, pageSize()).map { response ->
            val cacheDate = response.timestamp?.let { DateTime(it) }
            // Every order on the page gets the response timestamp; a missing orders field gives an
            // empty page.
            val orders = response.orders?.map { Order.getOrder(JSONObject(it.toString()), cacheDate) }.orEmpty()
            val contracts = response.contracts?.map { ContractMapper.toSummary(it) }
            // Summaries build up across pages, and a later entry with the same id overwrites the
            // earlier one.
            contracts?.forEach { contractSummaries[it.id] = it }
            if (sinceId == null) needsRefresh = false
            return@map orders
        }

    fun getContractSummaries(): Map<ContractId, ContractSummary> {
        // Returns a copy, so later pages do not change a map already handed out.
        return contractSummaries.toMap()
    }

    override fun idOf(element: Order): String = element.id

    override fun onDataUpdated(data: List<Order>) {
        super.onDataUpdated(data)
        // Repository updates are tagged so they can be told apart from other update sources.
        orderProvider.updateOrders(data, OrderListItemChange.Origin.COMPLETED_LIST_UPDATE)
    }

    /**
     * Заменяет заказ в списке (или убирает его, если он больше не завершён); если завершённого
     * заказа в списке нет, помечает список для перезапроса.
     */
    fun updateOrder(order: Order) {
        val currentData = currentData.orEmpty()
        if (currentData.any { it.id == order.id }) {
            val newData = currentData
                .mapNotNull {
                    if (it.id == order.id) {
                        // A listed order that is no longer completed is removed, and the other
                        // orders keep their positions.
                        if (order.type == Order.Type.COMPLETED) order else null
                    } else {
                        it
                    }
                }
            // Only the data changes; the current state is kept.
            setStateAndData(state, newData)
        } else if (order.type == Order.Type.COMPLETED) {
            // A new completed order is not inserted locally; the list is refetched instead.
            needsRefresh = true
        }
    }

    override fun isUpdateRequired(updatePeriod: Period): Boolean {
        return needsRefresh || super.isUpdateRequired(updatePeriod)
    }
}
