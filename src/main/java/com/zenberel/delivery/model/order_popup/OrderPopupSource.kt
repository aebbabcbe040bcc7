/*
 * Declares what callers can do with an order popup: create it from a push notification, mark it
 * shown, dismiss it, reject it, take it, and load its order list item. Accept, dismiss and take
 * report only completion or error.
 */
package com.zenberel.delivery.model.order_popup

import com.zenberel.delivery.model.order_popup.local.OrderPopup
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import io.reactivex.Completable
import io.reactivex.Single
import rejection.RejectionBanStatus
import ru.mibetec.model.shared.order_list.OrderListItem

interface OrderPopupSource {
    fun accept(orderPopup: OrderPopup) : Completable
    fun dismiss(orderPopup: OrderPopup): Completable
    /**
     * Rejects the popup, and the Single carries the RejectionBanStatus that results from the
     * rejection.
     */
    fun loadBanStatus(orderPopup: OrderPopup): Single<RejectionBanStatus>
    fun take(orderPopup: OrderPopup): Completable
    fun loadOrderListItem(orderPopup: OrderPopup): Single<OrderListItem>
    fun createPopup(type: NotificationType, extras: Map<String, String>): OrderPopup
}
