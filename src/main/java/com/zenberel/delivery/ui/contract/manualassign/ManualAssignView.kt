/*
 * Calls the presenter uses to drive the screen: order list or empty state, a selected order's
 * points, errors and closing.
 */
package com.zenberel.delivery.ui.contract.manualassign

import ru.mibetec.base.ui.adapter.AdapterItem

interface ManualAssignView {
    fun showOrders(items: List<AdapterItem>)
    fun showEmptyState()
    fun showSelectedOrder(orderId: Long, pointsItems: List<AdapterItem>)
    fun showError(message: String)
    fun close()
}
