/*
 * Turns store effects into work: execute matches the effect type and calls the matching handler
 * from CourierStatisticsExecutor, which is built with the statistics provider, router and string
 * resources passed into this constructor.
 */
package ru.mibetec.ui.courier.statistics.store

import navigation.AppRouter
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.courier.statistics.CourierStatisticsProvider

class CourierStatisticsCommandExecutor(
    courierStatisticsProvider: CourierStatisticsProvider,
    router: AppRouter,
    strings: StringResources
) : CourierStatisticsExecutor(courierStatisticsProvider, router, strings) {

    override suspend fun execute(cmd: CourierStatisticsStore.Effect) {
        when (cmd) {
            is CourierStatisticsStore.Effect.Idle -> onBackPressed(cmd)
            is CourierStatisticsStore.Effect.LoadStatistics -> onLoadStatistics(cmd)
            is CourierStatisticsStore.Effect.ShowLoadingError -> onShowFormattedMessage(cmd)
        }
    }
}
