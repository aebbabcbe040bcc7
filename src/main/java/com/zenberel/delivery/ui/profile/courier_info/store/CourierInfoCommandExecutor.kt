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
 * Passes every dependency straight through to CourierInfoExecutor. This subclass only adds the
 * dispatch in execute.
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
    override suspend fun execute(cmd: CourierInfoStore.Action) {
        // Each action goes to exactly one handler, which gets the command object itself so it can
        // read the command's fields. A new action type needs its own branch here.
        when (cmd) {
            is CourierInfoStore.Action.Refresh -> executeRefresh(cmd)
            is CourierInfoStore.Action.Load -> executeLoad(cmd)
            is CourierInfoStore.Action.OpenRatingRules -> executeOpenRatingRules(cmd)
            is CourierInfoStore.Action.OpenHelp -> executeOpenHelp(cmd)
            is CourierInfoStore.Action.OpenLink -> executeOpenLink(cmd)
            is CourierInfoStore.Action.OpenAutostartSettings -> executeOpenAutostartSettings(cmd)
            is CourierInfoStore.Action.OpenProfile -> executeOpenProfile(cmd)
            is CourierInfoStore.Action.Close -> executeOpenClose(cmd)
            is CourierInfoStore.Action.OpenSelfEmployed -> executeOpenSelfEmployed(cmd)
            is CourierInfoStore.Action.OpenSettings -> executeOpenSettings(cmd)
            is CourierInfoStore.Action.ContactSupport -> executeContactSupport(cmd)
            is CourierInfoStore.Action.Retry -> executeRetry(cmd)
            is CourierInfoStore.Action.OpenStatistics -> executeOpenStatistics(cmd)
            is CourierInfoStore.Action.OpenCourierDetails -> executeOpenCourierDetails(cmd)
            is CourierInfoStore.Action.ShowRatingRules -> executeShowRatingRules(cmd)
            is CourierInfoStore.Action.UpdateData -> executeUpdateData(cmd)
            is CourierInfoStore.Action.OpenNotifications -> executeSyncNotifications(cmd)
        }
    }
}
