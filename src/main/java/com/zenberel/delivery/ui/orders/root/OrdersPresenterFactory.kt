/*
 * Builds an OrdersPresenter from injected dependencies plus values read from the OrdersFragment it
 * will serve. The Handler is wrapped as an Executor, so the presenter can queue work without
 * depending on Handler directly. The starting page and the working-hint flag are read from the
 * fragment once, when this method runs. Everything else is passed straight through to the
 * presenter's constructor.
 */
package com.zenberel.delivery.ui.orders.root

import android.os.Handler
import approval.ApprovedStatusManager
import navigation.AppRouter
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.ui.orders.OrderSelectionProvider
import infopopup.InfoPopupManager
import java.util.concurrent.Executor
import app.migration.MigrationPopupStorage
import di.FragmentParamsModule
import review.proposal.ReviewProposalPolicy
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.order_list.OrderListItemsRepository

class OrdersPresenterFactory : FragmentParamsModule<OrdersFragment>() {

    fun createPresenter(
        notificationsManagerChecker: ReviewProposalPolicy,
        appConfigProvider: AppConfigRepository,
        migrationPopupProvider: MigrationPopupStorage,
        country: Country,
        infoPopupProvider: InfoPopupManager,
        strings: StringResources,
        globalPushHandler: GlobalPushHandlerContract,
        orderListItemsProvider: OrderListItemsRepository,
        manager: AuthorizationManager,
        approvedStatusManager: ApprovedStatusManager,
        listOfNotifications: NotificationsList,
        contractProvider: ContractProvider,
        orderSelectionProvider: OrderSelectionProvider,
        fragment: OrdersFragment,
        router: AppRouter,
        handler: Handler,
        ordersScreenFactoryContract: OrdersScreenFactoryContract
    ): OrdersPresenter {
        // Each Runnable is posted to the handler's queue and runs later on that handler's thread,
        // never inline on the calling thread.
        val handlerExecutor = Executor {
            handler.post(it)
        }

        val page = fragment.initialOrderPage
        val showWorkingHint = fragment.showWorkingHint

        // Arguments are positional and their order differs from this method's parameters:
        // orderSelectionProvider comes before listOfNotifications, so the order must match the
        // constructor.
        return OrdersPresenter(
            notificationsManagerChecker,
            appConfigProvider,
            migrationPopupProvider,
            country,
            infoPopupProvider,
            strings,
            globalPushHandler,
            orderListItemsProvider,
            manager,
            approvedStatusManager,
            orderSelectionProvider,
            listOfNotifications,
            contractProvider,
            router,
            ordersScreenFactoryContract,
            handlerExecutor,
            page,
            showWorkingHint
        )
    }
}
