/*
 * Operations the completed-orders presenter calls on its screen to show items, messages and
 * errors, and to open orders.
 */
package com.zenberel.delivery.ui.orders.completed

import ru.mibetec.base.ui.adapter.AdapterItem

interface CompletedOrdersListView {
    fun showItems(items: List<AdapterItem>)
    fun openOrder(orderId: String)
    fun showEmptyMessage(message: CharSequence)
    fun openOrderDetails(id: Long)
    fun showNoInternet()
    fun showError(message: String)
    fun showMessage(message: String)
    fun showLastUpdateText(text: String)
}
