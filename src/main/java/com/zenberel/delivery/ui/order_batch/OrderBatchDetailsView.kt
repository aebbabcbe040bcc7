/*
 * The calls a presenter makes on the order batch details screen: loading and retry states, content
 * and empty states, the action button, dialogs and messages, and navigation to orders or help.
 */
package com.zenberel.delivery.ui.order_batch

import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.model.order.local.Order

interface OrderBatchDetailsView {

    fun showLoading()
    fun hideLoading()

    fun showRetry()

    fun showTitle(title: CharSequence)
    fun showInfoMessage(text: String)
    /**
     * showBatchInfo and showOrderInfo take the same title, message and two button labels, one pair
     * for the batch and one for a single order.
     */
    fun showBatchInfo(title: CharSequence, message: CharSequence, positiveButton: CharSequence,
                      negativeButton: CharSequence)
    fun showOrderInfo(title: CharSequence, message: CharSequence, positiveButton: CharSequence,
                      negativeButton: CharSequence)
    fun showItems(items: List<AdapterItem>)
    fun showEmptyState()
    fun hideContent()

    /**
     * One button is shown at a time, described by OrderBatchDetailsActionButton, and hideActions
     * removes it.
     */
    fun showActionButton(actionButton: OrderBatchDetailsActionButton)
    fun hideActions()

    fun showDialog(title: CharSequence, message: CharSequence)
    fun showProgressDialog()
    fun showErrorMessage(text: String)

    fun showToast(text: String)
    fun openOrder(orderId: Long)

    fun showCancelled()
    fun showAccepted()
    fun showOrder(order: Order)
    fun showHelp()

}
