/*
 * Fetches courier statistics for one fixed Period and converts them to CourierStatistics,
 * supplying fetchData and updatePeriod to the InMemoryNetworkResource base built with the clock.
 */
package ru.mibetec.model.courier.statistics.local

import time.Clock
import app.courier.statistics.CourierStatisticsApi
import app.courier.statistics.toCourierStatistics
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryNetworkResource
import ru.mibetec.base.utils.toLowerCaseUs

internal class CourierStatisticsNetworkResource(
    private val period: CourierStatistics.Period,
    private val api: CourierStatisticsApi,
    clock: Clock
) : InMemoryNetworkResource<CourierStatistics>(clock) {
    /**
     * Joda-Time Period, not CourierStatistics.Period.
     */
    override val updatePeriod: Period = Period.minutes(5)

    /**
     * A null courierStatistics in the response makes !! throw, so the Single fails.
     */
    override fun fetchData(): Single<CourierStatistics> =
        api.fetch(period.toString().toLowerCaseUs())
            .map { it.courierStatistics!!.toCourierStatistics(period) }
}
