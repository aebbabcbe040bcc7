/*
 * Display operations the active orders presenter can call: progress, title, subtitle, empty state,
 * adapter item list, counter, and toast, error or message text.
 */
package com.zenberel.delivery.ui.orders.active

import ru.mibetec.base.ui.adapter.AdapterItem

interface ActiveOrdersListView {

    fun showProgress()
    fun hideProgress()
    fun setSubtitle(text: CharSequence)
    fun showEmptyState()
    fun showOrders(orders: List<AdapterItem>)
    fun showTitle(title: String)
    fun showToast(message: String)
    fun showError(message: String)
    fun showCounter(count: Long)
    fun showMessage(message: String)
}
