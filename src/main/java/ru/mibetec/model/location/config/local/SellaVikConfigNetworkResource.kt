package ru.mibetec.model.location.config.local

import sellavik.SellaVikApi
import sellavik.SellaVikConfigResponse
import db.access.DaoProvider
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import time.Clock

class SellaVikConfigNetworkResource(
    private val api: SellaVikApi,
    private val database: DaoProvider,
    clock: Clock,
) : RoomNetworkResource<SellaVikConfigResponse, SellaVikConfig>(clock, database, "single") {

    private val configDao = database.getDao(SellaVikConfigDao::class.java)
    private val period: Period = Period.minutes(15)

    override fun fetchFromNetwork() = api.querySellaVikConfig()

    override fun getUpdatePeriod(): Period = period

    /**
     * Before any save the table is empty, so the built-in defaults are returned.
     */
    override fun readFromDatabase() = configDao.getConfig() ?: SellaVikConfig()

    override fun saveResponse(response: SellaVikConfigResponse) {
        // Delete and insert run in one transaction, so the table always holds one row and readers
        // never see it empty between the two steps.
        database.runInTransaction {
            configDao.deleteAll()
            configDao.insert(SellaVikConfig(response.config))
        }
    }
}
