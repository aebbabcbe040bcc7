/*
 * Declares the commands a presenter sends to the available-orders list screen: the title,
 * progress, the item list, messages, the empty state and the outcome of a refresh. Both the
 * refresh result and the refresh error carry an optional RefreshId next to the timestamp or
 * message.
 */
package com.zenberel.delivery.ui.orders.available.list

import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.model.order_list.local.RefreshId

interface AvailableOrdersListView {

    fun showTitle(title: String)

    fun showProgress()

    fun showItems(items: List<AdapterItem>)

    fun showMessage(message: String)

    fun showError(message: String)

    fun showItemPath(placeEmptyState: AvailableOrdersEmptyState)

    fun showAlert(message: String)

    fun showSnackbar(message: String)

    fun showRetry()

    fun hideProgress()

    fun hideEmptyState()

    fun onRefresh()

    fun showEmptyState()

    fun showRefreshResult(updatedAt: Long, refreshId: RefreshId?)

    fun showRefreshError(message: String, refreshId: RefreshId?)

    fun clearItems()
}
