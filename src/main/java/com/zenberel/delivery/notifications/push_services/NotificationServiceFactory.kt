/*
 * Builds a NotificationServicePresenter from the providers, repositories, string resources, clock
 * and authorization manager that a notification service needs. Each concrete subclass, typed by
 * the Android Service it belongs to, gets its presenter through this one shared method. The
 * factory holds no state and creates a new presenter on every call.
 */
package com.zenberel.delivery.notifications.push_services

import android.app.Service
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.app_review.AppReviewStateProvider
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.notifications.action_push.ScreenNotificationHandler
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.ui.order_popup.OrderPopupHandler
import time.Clock
import cancellation.CancellationMessageProvider
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order_list.OrderListItemsRepository
import app.selfemployed.SelfEmployedSource

abstract class NotificationServiceFactory<S : Service> {

    fun createPresenter(
        contractProvider: ContractProvider,
        cancellationMessageProvider: CancellationMessageProvider,
        screenNotificationManager: ScreenNotificationHandler,
        orderPopupHandler: OrderPopupHandler,
        appConfigProvider: AppConfigRepository,
        selfEmployedProvider: SelfEmployedSource,
        orderListItemsProvider: OrderListItemsRepository,
        orderProvider: OrderRepository,
        appReviewProvider: AppReviewStateProvider,
        globalPushHandler: GlobalPushHandlerContract,
        strings: StringResources,
        clock: Clock,
        manager: AuthorizationManager,
    ): NotificationServicePresenter {

        // Arguments are passed by position, and the authorization manager goes in ahead of strings
        // and clock even though it is the last parameter here. Any change to either parameter list
        // must keep this order in step with the presenter constructor.
        return NotificationServicePresenter(
            contractProvider,
            cancellationMessageProvider,
            screenNotificationManager,
            orderPopupHandler,
            appConfigProvider,
            selfEmployedProvider,
            orderListItemsProvider,
            orderProvider,
            appReviewProvider,
            globalPushHandler,
            manager,
            strings,
            clock
        )
    }
}
