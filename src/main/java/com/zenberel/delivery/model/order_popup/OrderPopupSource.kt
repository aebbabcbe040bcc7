package com.zenberel.delivery.model.order_popup

import com.zenberel.delivery.model.order_popup.local.OrderPopup
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import nk.a_2
import nk.t_2
import rejection.RejectionBanStatus
import ru.mibetec.model.shared.order_list.OrderListItem

/**
 * Popup operations used by callers. OrderPopupProvider implements each of them by dispatching on
 * the popup's type or item type.
 */
interface OrderPopupSource {
    fun accept(orderPopup: OrderPopup) : a_2
    fun dismiss(orderPopup: OrderPopup): a_2
    fun loadBanStatus(orderPopup: OrderPopup): t_2<RejectionBanStatus>
    fun reject(orderPopup: OrderPopup): a_2
    fun loadOrderListItem(orderPopup: OrderPopup): t_2<OrderListItem>
    fun createPopup(type: NotificationType, extras: Map<String, String>): OrderPopup
}
