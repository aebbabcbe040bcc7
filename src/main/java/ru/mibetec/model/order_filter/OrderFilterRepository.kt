package ru.mibetec.model.order_filter

import filtermodel.OrderFilter
import nk.t_2

/**
 * Loads the current order filters and saves a list of them.
 */
interface OrderFilterRepository {
    fun loadCurrentFilters(): t_2<List<OrderFilter>>
    fun saveFilters(filters: List<OrderFilter>): nk.a_2
}
