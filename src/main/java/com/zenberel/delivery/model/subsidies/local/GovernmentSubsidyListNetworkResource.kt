/*
 * Caches the government subsidy list in the database and refreshes it from the subsidy API through
 * the RoomNetworkResource base class, which receives a 15-minute update period. fetchFromNetwork
 * yields the DTO list, saveResponse replaces the stored rows with converted entities, and
 * readFromDatabase returns what is cached.
 */
package com.zenberel.delivery.model.subsidies.local

import time.Clock
import db.access.DaoProvider
import subsidyapi.GovernmentSubsidiesApi
import subsidyapi.GovernmentSubsidyDto
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.RoomNetworkResource

class GovernmentSubsidyListNetworkResource(
    private val api: GovernmentSubsidiesApi,
    private val database: DaoProvider,
    clock: Clock
) : RoomNetworkResource<List<GovernmentSubsidyDto>, List<GovernmentSubsidy>>(
    clock,
    database,
    "single"
) {

    private val store = database.getDao<GovernmentSubsidyDao>(GovernmentSubsidyDao::class.java)

    override fun fetchFromNetwork(): Single<List<GovernmentSubsidyDto>> {
        return api.queryGovernmentSubsidies().map { it.subsidies }
    }

    override fun getUpdatePeriod(): Period = Period.minutes(15)

    override fun readFromDatabase(): List<GovernmentSubsidy> = store.getAll()

    override fun saveResponse(response: List<GovernmentSubsidyDto>) {
        // Delete and insert run inside one runInTransaction call, so the old rows are replaced by
        // the new list as a single unit.
        database.runInTransaction {
            store.deleteAll()
            // Each DTO goes through the GovernmentSubsidy constructor, so a DTO with a null id or
            // title throws inside the transaction.
            store.insertAll(response.map { GovernmentSubsidy(it) })
        }
    }
}
