/*
 * Builds a CourierStatisticsProvider from an API made by ApiCreator and the given clock; every
 * call makes a new provider, so per-period resources are not shared.
 */
package ru.mibetec.model.courier.statistics

import app.courier.statistics.CourierStatisticsApi
import app.network.helpers.ApiCreator
import time.Clock

/**
 * Создаёт провайдер статистики курьера.
 */
class CourierStatisticsProviderFactory {

    fun create(
        builder: ApiCreator,
        clock: Clock
    ): CourierStatisticsProvider {
        return CourierStatisticsProvider(
            builder.create(CourierStatisticsApi::class, "CourierStatisticsApi"),
            clock
        )
    }
}
