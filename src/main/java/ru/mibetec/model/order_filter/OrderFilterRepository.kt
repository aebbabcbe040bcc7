/*
 * Contract for loading the current order filters and saving a changed set back.
 */
package ru.mibetec.model.order_filter

import filtermodel.OrderFilter
import io.reactivex.Single

interface OrderFilterRepository {
    fun loadCurrentFilters(): Single<List<OrderFilter>>
    fun saveFilters(filters: List<OrderFilter>): io.reactivex.Completable
}
