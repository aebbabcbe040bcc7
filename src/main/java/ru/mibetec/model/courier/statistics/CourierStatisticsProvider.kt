package ru.mibetec.model.courier.statistics

import app.courier.statistics.CourierStatisticsApi
import io.reactivex.Single
import ru.mibetec.model.courier.statistics.local.CourierStatistics
import ru.mibetec.model.courier.statistics.local.CourierStatistics.Period
import ru.mibetec.model.courier.statistics.local.CourierStatisticsNetworkResource
import time.Clock

/**
 * Провайдер статистики курьера с кешированием.
 */
class CourierStatisticsProvider(private val api: CourierStatisticsApi, private val clock: Clock) {

    /**
     * Сетевые ресурсы статистики по периодам.
     */
    private val networkResources = mutableMapOf<Period, CourierStatisticsNetworkResource>()

    /** Создаёт или возвращает существующий ресурс для загрузки статистики за период. */
    private fun getOrCreateNetworkResource(period: Period): CourierStatisticsNetworkResource {
        // One resource per period is kept for this provider's lifetime, so both update methods
        // share its cached state.
        return networkResources.getOrPut(period) {
            CourierStatisticsNetworkResource(period, api, clock)
        }
    }

    /**
     * Загрузить свежие данные из сети.
     */
    fun updateStatistics(period: Period): Single<CourierStatistics> {
        // The !! turns a result without data into a NullPointerException inside map rather than a
        // null statistics value.
        return getOrCreateNetworkResource(period).update().map { it.data!! }
    }

    /**
     * Обновить данные из сети при необходимости.
     */
    fun updateStatisticsIfNeeded(period: Period): Single<CourierStatistics> {
        return getOrCreateNetworkResource(period).updateIfNeeded().map { it.data!! }
    }
}
