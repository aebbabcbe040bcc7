/*
 * Routes each action emitted by the courier-info store to one handler method inherited from
 * CourierInfoExecutor. The class keeps no state of its own: every dependency it receives is held
 * by the base class, so the handlers there work with the same services, screen factory, router and
 * strings. execute is the only entry point and is a suspend function, so the caller waits until
 * the chosen handler call returns.
 */
package com.zenberel.delivery.ui.profile.courier_info.store

import autostart.AutostartProvider
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import navigation.AppRouter
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.courier.CourierRepository
import ru.mibetec.model.courier.statistics.CourierStatisticsProvider
import app.selfemployed.SelfEmployedSource

/**
 * Constructor parameters are plain parameters, not properties, so this class cannot reach them
 * itself. They are forwarded by position, so their order must match the base constructor's
 * parameter list.
 */
class CourierInfoCommandExecutor(
    authorizationManager: AuthorizationManager,
    courierProvider: CourierRepository,
    courierStatisticsProvider: CourierStatisticsProvider,
    selfEmployedProvider: SelfEmployedSource,
    listOfNotifications: NotificationsList,
    autostartProvider: AutostartProvider,
    screenFactory: CourierInfoScreenFactory,
    router: AppRouter,
    strings: StringResources,
) : CourierInfoExecutor(
    authorizationManager,
    courierProvider,
    courierStatisticsProvider,
    selfEmployedProvider,
    listOfNotifications,
    autostartProvider,
    screenFactory,
    router,
    strings
) {

    // Hands each command to its handler in CourierInfoExecutor.
    override suspend fun execute(cmd: CourierInfoStore.CourierInfoAction) {
        // Each branch is a type check on the action, so exactly one handler runs per call and it
        // receives the action already smart-cast to its concrete type.
        when (cmd) {
            is CourierInfoStore.CourierInfoAction.Refresh -> goBack(cmd)
            is CourierInfoStore.CourierInfoAction.Load -> loadSelfEmployedStatus(cmd)
            is CourierInfoStore.CourierInfoAction.OpenRatingRules -> showAutostartDialog(cmd)
            is CourierInfoStore.CourierInfoAction.OpenHelp -> openPrimaryScreen(cmd)
            is CourierInfoStore.CourierInfoAction.OpenLink -> openScreenForCommand(cmd)
            is CourierInfoStore.CourierInfoAction.OpenAutostartSettings -> openSupport(cmd)
            is CourierInfoStore.CourierInfoAction.OpenProfile -> openSettings(cmd)
            is CourierInfoStore.CourierInfoAction.Close -> openTaxes(cmd)
            is CourierInfoStore.CourierInfoAction.OpenSelfEmployed -> openPromo(cmd)
            is CourierInfoStore.CourierInfoAction.OpenSettings -> openAutostart(cmd)
            is CourierInfoStore.CourierInfoAction.ContactSupport -> openInvite(cmd)
            is CourierInfoStore.CourierInfoAction.Retry -> openSelfie(cmd)
            is CourierInfoStore.CourierInfoAction.OpenStatistics -> openStatistics(cmd)
            is CourierInfoStore.CourierInfoAction.OpenCourierDetails -> openWallet(cmd)
            is CourierInfoStore.CourierInfoAction.ShowRatingRules -> showRatingInfo(cmd)
            is CourierInfoStore.CourierInfoAction.UpdateData -> onUpdateData(cmd)
            is CourierInfoStore.CourierInfoAction.OpenNotifications -> refreshNotifications(cmd)
        }
    }
}
