/*
 * Builds the root flow presenter for one fragment. It takes the starting page and working-hint
 * flag from that fragment's arguments and the router from that fragment's cicerone.
 */
package com.zenberel.delivery.ui.root

import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import com.zenberel.delivery.ui.orders.OrderScreens
import app.di.GstWarningManager
import invitefriends.InviteFriendsProvider
import di.FragmentParamsModule
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.courier.CourierRepository
import ru.mibetec.model.order_list.OrderListItemsRepository

class RootFlowPresenterFactory : FragmentParamsModule<RootFlowFragment>() {

    /**
     * The other dependencies pass straight through, and rootFlowScreenFactoryContract becomes the
     * presenter's screen factory. Arguments that are missing when this runs give a null page and a
     * false flag.
     */
    fun createPresenter(
        fragment: RootFlowFragment,
        manager: AuthorizationManager,
        inviteFriendsProvider: InviteFriendsProvider,
        orderListProvider: OrderListItemsRepository,
        rootFlowScreenFactoryContract: OrderScreens,
        waitingPageProviderContract: WaitingPageProviderContract,
        courierProviderContract: CourierRepository,
        gstWarningProvider: GstWarningManager,
        strings: StringResources
    ) = RootFlowPresenter(
        factory = rootFlowScreenFactoryContract,
        manager = manager,
        page = fragment.orderPage,
        showWorkingHint = fragment.showWorkingHint,
        inviteFriendsProvider = inviteFriendsProvider,
        orderListProvider = orderListProvider,
        waitingPageProviderContract = waitingPageProviderContract,
        courierProviderContract = courierProviderContract,
        gstWarningProvider = gstWarningProvider,
        strings = strings,
        router = fragment.cicerone.router
    )
}
