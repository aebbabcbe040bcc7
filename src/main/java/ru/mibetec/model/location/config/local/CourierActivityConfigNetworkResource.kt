/*
 * Keeps the courier activity config from the API in a Room table and serves it through the base
 * network resource, which refreshes it on a 15-minute period. Reads return a default config while
 * the table is empty, and each save replaces the stored row.
 */
package ru.mibetec.model.location.config.local

import sellavik.CourierActivityApi
import sellavik.CourierActivityConfigResponse
import db.access.DaoProvider
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import time.Clock

class CourierActivityConfigNetworkResource(
    private val api: CourierActivityApi,
    private val database: DaoProvider,
    clock: Clock,
) : RoomNetworkResource<CourierActivityConfigResponse, CourierActivityConfig>(clock, database, "single") {

    private val configDao = database.getDao(CourierActivityConfigDao::class.java)
    private val period: Period = Period.minutes(15)

    override fun fetchFromNetwork() = api.queryCourierActivityConfig()

    override fun getUpdatePeriod(): Period = period

    /**
     * An empty table yields the default values, such as 250 m accuracy and 30 s intervals.
     */
    override fun readFromDatabase() = configDao.getConfig() ?: CourierActivityConfig()

    override fun saveResponse(response: CourierActivityConfigResponse) {
        // The delete and insert share one transaction, so after a save the table holds only the
        // new row. Null DTO fields fall back to the defaults.
        database.runInTransaction {
            configDao.deleteAll()
            configDao.insert(CourierActivityConfig(response.config))
        }
    }
}
