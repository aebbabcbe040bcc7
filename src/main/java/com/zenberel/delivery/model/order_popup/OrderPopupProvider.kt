/*
 * Routes each action on an order popup to the backend for its kind. On-demand popups go to the
 * on-demand gateway, and both urgent types go to the urgent-popup actions. loadOrderListItem
 * instead switches on the popup's list item type and loads either one order or a batch, passing on
 * the popup's drop-off address visibility flag. createPopup builds the popup from a push
 * notification type and its extras, and the other methods then take that popup. Only
 * constructor-held collaborators are kept, so no state carries over between calls.
 */
package com.zenberel.delivery.model.order_popup

import app.base.Schedulers
import app.orderpopup.OrderPopupActions
import com.zenberel.delivery.model.on_demand_popup.OnDemandPopupGateway
import com.zenberel.delivery.model.on_demand_popup.local.OnDemandPopup
import com.zenberel.delivery.model.order_popup.local.OrderPopup
import com.zenberel.delivery.model.order_popup.local.OrderPopupType
import com.zenberel.delivery.model.urgent_popup.local.UrgentOrderPopup
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import io.reactivex.Completable
import io.reactivex.Single
import rejection.RejectionBanStatus
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order_batch.OrderBatchRepository
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemType

class OrderPopupProvider(
        private val urgentOrderPopupProvider: OrderPopupActions,
        private val onDemandPopupProvider: OnDemandPopupGateway,
        private val orderProvider: OrderRepository,
        private val orderBatchProvider: OrderBatchRepository) : OrderPopupSource {

    /**
     * The when has no else branch. Adding an OrderPopupType value therefore stops compilation here
     * and in the other type switches until that value is routed.
     */
    override fun accept(orderPopup: OrderPopup): Completable =
            when (orderPopup.type) {
                OrderPopupType.ON_DEMAND -> onDemandPopupProvider.markPopupDisplayed(orderPopup)
                OrderPopupType.URGENT_TAKE,
                OrderPopupType.URGENT_ACCEPT -> urgentOrderPopupProvider.markDisplayed(orderPopup)
            }

    /**
     * Urgent popups make no call on dismiss. Only this method applies K(Schedulers.network),
     * and it covers both branches.
     */
    override fun dismiss(orderPopup: OrderPopup): Completable =
            when (orderPopup.type) {
                OrderPopupType.ON_DEMAND -> onDemandPopupProvider.markPopupExpired(orderPopup)
                OrderPopupType.URGENT_TAKE,
                OrderPopupType.URGENT_ACCEPT -> Completable.complete()
            }.subscribeOn(Schedulers.network)

    override fun loadBanStatus(orderPopup: OrderPopup): Single<RejectionBanStatus> =
            when (orderPopup.type) {
                OrderPopupType.ON_DEMAND -> onDemandPopupProvider.rejectPopup(orderPopup)
                // The urgent reject call returns no ban status. Once its Completable completes,
                // toSingleDefault emits RejectionBanStatus(false), and an error from reject passes
                // through unchanged.
                OrderPopupType.URGENT_TAKE,
                OrderPopupType.URGENT_ACCEPT -> urgentOrderPopupProvider.reject(orderPopup).toSingleDefault(RejectionBanStatus(false))
            }

    override fun take(orderPopup: OrderPopup): Completable =
            when (orderPopup.type) {
                OrderPopupType.ON_DEMAND -> onDemandPopupProvider.acceptPopup(orderPopup)
                OrderPopupType.URGENT_TAKE,
                OrderPopupType.URGENT_ACCEPT -> urgentOrderPopupProvider.take(orderPopup)
            }

    /**
     * Switches on the item kind rather than the popup kind, so an on-demand popup can resolve to
     * either an order or a batch.
     */
    override fun loadOrderListItem(orderPopup: OrderPopup): Single<OrderListItem> =
            when (orderPopup.orderListItemType) {
                OrderListItemType.ORDER -> {
                    // The cast widens each branch to OrderListItem so that the when yields a
                    // single Single type.
                    orderProvider.loadOrderForPopup(orderPopup.orderListItemId, orderPopup.shouldHideDropOffAddressed).map { it as OrderListItem }
                }
                OrderListItemType.BATCH -> {
                    // The batch repository takes a Long id, which is why toLong() is applied to
                    // the item id.
                    orderBatchProvider.loadBatchWithAddressVisibility(orderPopup.orderListItemId.toLong(), orderPopup.shouldHideDropOffAddressed).map { it as OrderListItem}
                }
            }

    /**
     * Any notification type other than these three throws IllegalStateException through error().
     */
    override fun createPopup(type: NotificationType, extras: Map<String, String>): OrderPopup =
            when (type) {
                NotificationType.SUITABLE_ORDER_POPUP -> UrgentOrderPopup(extras)
                NotificationType.COURIER_ON_DEMAND_ORDER_POPUP -> OnDemandPopup(OrderListItemType.ORDER, extras)
                NotificationType.COURIER_ON_DEMAND_ORDER_BATCH_POPUP -> OnDemandPopup(OrderListItemType.BATCH, extras)
                else -> error("Invalid notificaiton type: $type")
            }
}
