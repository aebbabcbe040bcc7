/*
 * Chooses the first screen of the root flow, and on every view attach decides which prompt to show
 * and when to leave for the waiting page. VIP couriers start on the all-orders list and move to
 * the orders screen, or to the first active order's details when there is one. Other couriers get
 * the order page built from the fragment arguments.
 */
package com.zenberel.delivery.ui.root

import com.delivery.korea.R
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import com.zenberel.delivery.ui.orders.OrderPage
import com.zenberel.delivery.ui.orders.OrderScreens
import app.di.GstWarningManager
import invitefriends.InviteFriendsProvider
import navigation.AppRouter
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.base.utils.observeOnMainObservable
import ru.mibetec.model.courier.CourierRepository
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_list.OrderListItemsRepository

class RootFlowPresenter(
    private val factory: OrderScreens,
    private val manager: AuthorizationManager,
    private val page: OrderPage?,
    private val showWorkingHint: Boolean,
    private val inviteFriendsProvider: InviteFriendsProvider,
    private val orderListProvider: OrderListItemsRepository,
    private val waitingPageProviderContract: WaitingPageProviderContract,
    private val courierProviderContract: CourierRepository,
    private val gstWarningProvider: GstWarningManager,
    private val strings: StringResources,
    private val router: AppRouter
) : BaseMoxyFlowPresenter<RootFlowView>(router) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        manager.sendLegacyAuthorizationId()

        // A missing courier or model counts as non-VIP, because the safe calls make the comparison
        // false.
        if (manager.getCourier()?.model?.isVip == true) {
            router.backToAndForward(factory.getAllOrdersScreen())
            if (orderListProvider.hasActiveOrders()) {
                // Each replaceWith swaps out the screen that was just placed, so the last call
                // that succeeds decides what is visible.
                router.replaceWith(factory.getOrdersScreen())
                // Opening the first order is best-effort; a failed lookup is ignored
                val order = try {
                    // blockingGet waits on the calling thread for the first emission; firstOrNull
                    // gives null for an empty second part of the pair, and the cast gives null for
                    // a non-Order item.
                    orderListProvider.observeActiveOrders().firstOrError().blockingGet().second.firstOrNull() as? Order
                } catch (e: Exception) {
                    null
                }
                if (order != null) {
                    router.replaceWith(factory.getOrderDetailsScreen(order.id))
                }
            }
        } else {
            router.backToAndForward(factory.getOrderPageScreen(page, showWorkingHint))
        }
    }

    override fun onViewAttached(view: RootFlowView) {
        // Only the first true branch runs, so the GST checks come before the invite prompt and at
        // most one prompt appears per attach.
        when {
            gstWarningProvider.shouldShowWarning() -> router.replaceWith(factory.getOrderHistoryScreen())
            gstWarningProvider.isWarningDue() -> viewState.showGstWarningDialog(
                title = strings.getString(R.string.goods_and_services_warning_title),
                message = strings.getString(R.string.goods_and_services_warning_message),
                positiveButton = strings.getString(R.string.goods_and_services_warning_go_to_form),
                negativeButton = strings.getString(R.string.goods_and_services_warning_later)
            )
            inviteFriendsProvider.shouldShowSuggestion() -> viewState.showInviteFriendsDialog()
        }
        // Each courier emission becomes the completion flag; distinctUntilChanged and filter let
        // through only the first true value and each later change back to true.
        courierProviderContract.observe()
            .map { waitingPageProviderContract.isComplete() }
            .distinctUntilChanged()
            .filter { it }
            .observeOnMainObservable()
            .subscribe {
                // The flag is read again on the main thread, so a completion that has reverted
                // since the emission opens nothing.
                if (waitingPageProviderContract.isComplete()) {
                    viewState.openWaitingPage()
                }
            }
            .disposeBeforeDetach()
    }

    /**
     * Both buttons mark the warning as displayed; only accepting it also moves to the map screen.
     */
    fun onGstWarningAccepted() {
        gstWarningProvider.markWarningDisplayed()
        router.replaceWith(factory.getMapScreen())
    }

    fun onGstWarningDismissed() {
        gstWarningProvider.markWarningDisplayed()
    }

    fun onInviteFriendsShown() {
        inviteFriendsProvider.markSuggestionShown()
    }
}
