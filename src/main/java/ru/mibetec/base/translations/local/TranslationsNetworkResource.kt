/*
 * Keeps translations in a Room table that is refreshed from the server with a 15-minute update
 * period. Each fetch asks only for changes since the last successful update, or since the preload
 * timestamp when there has been none. The response is saved in one transaction.
 */
package ru.mibetec.base.translations.local

import formatting.ServerDateFormatter
import db.access.DaoProvider
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import time.Clock
import translations.TranslationApi
import translations.TranslationDto

internal class TranslationsNetworkResource(
    private val stringsPreloadDate: DateTime,
    private val api: TranslationApi,
    private val dao: TranslationDao,
    private val database: DaoProvider,
    clock: Clock
) : RoomNetworkResource<List<TranslationDto>, List<Translation>>(clock, database, "single") {

    private val period: Period = Period.minutes(15)

    override fun getUpdatePeriod(): Period = period

    override fun readFromDatabase(): List<Translation> = dao.getAll()

    override fun fetchFromNetwork(): Single<List<TranslationDto>> {
        // Takes the resource's current state once to learn when the last successful update
        // happened.
        return observable.firstOrError()
            .flatMap {
                val lastUpdate = it.stateValue.lastSuccessfulUpdate ?: stringsPreloadDate
                // Going back five minutes overlaps the previous window, so a last update at 12:00
                // queries from 11:55.
                api.query(ServerDateFormatter.format(lastUpdate.minusMinutes(5)))
            }
            .map {
                it.translations
            }
    }

    override fun saveResponse(response: List<TranslationDto>) {
        database.runInTransaction {
            val list = response.map { Translation(it) }
            dao.insertAll(list)
        }
    }
}
