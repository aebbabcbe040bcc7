/*
 * Defines the two-way link between the popup view and its presenter. The view passes accept,
 * reject, back and orientation events to the presenter. The presenter drives the view with items,
 * dialogs, vibration and screen navigation, and it can reach the underlying Android view through
 * systemView.
 */
package com.zenberel.delivery.ui.order_popup.view

import android.view.View
import orderpopup.model.ActionButtonsItem
import ru.mibetec.base.ui.adapter.AdapterItem
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.local.OrderBatch

interface OrderPopupPresenterContract {
    fun attachView(view: OrderPopupContractView)
    fun onAcceptClicked()
    fun onRejectClicked()
    fun onOrientationChanged()
    fun onBackPressed()

    interface OrderPopupContractView {
        fun showOrderDetails(order: Order)
        fun replaceItem(item: ActionButtonsItem)
        fun showItems(items: List<AdapterItem>)
        fun vibrate()
        fun showDialog(dialog: OrderPopupDialog)
        fun showOrderBatchDetails(orderBatch: OrderBatch)
        fun showGenericError()

        val systemView: View
    }
}
