/*
 * Loads the current order filters by mapping each item of the API response into an OrderFilter,
 * and saves filters by sending their type, checked flag and amount together in a single request.
 */
package ru.mibetec.model.order_filter

import filtermodel.OrderFilter
import filterapi.OrderFilterApi
import filterapi.OrderFilterRequestItem
import filterapi.OrderFiltersRequest
import io.reactivex.Single

class OrderFilterProvider(private val api: OrderFilterApi) : OrderFilterRepository {

    override fun loadCurrentFilters(): Single<List<OrderFilter>> =
        api.queryOrderFilters().map { response ->
            response.items.map { OrderFilter(it) }
        }

    override fun saveFilters(filters: List<OrderFilter>): io.reactivex.Completable =
        api.saveOrderFilters(
            OrderFiltersRequest(
                filters.map { OrderFilterRequestItem(it.type, it.isChecked, it.amount?.toPlainString()) }
            )
        )
}
