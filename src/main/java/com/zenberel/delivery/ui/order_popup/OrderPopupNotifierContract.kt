package com.zenberel.delivery.ui.order_popup

import android.content.Context
import com.zenberel.delivery.model.order_popup.local.OrderPopup
import ru.mibetec.model.shared.order_list.OrderListItem

interface OrderPopupNotifierContract {

    fun showPopup(context: Context, popup: OrderPopup, id: Int, orderListItem: OrderListItem)

    fun showGeneralNotification(context: Context, title: String, text: String)

    fun dismiss(id: Int)

    fun cancelAll()
}
