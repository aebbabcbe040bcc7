/*
 * Supplies the recommendation type list to the in-memory network resource base by fetching it from
 * the API and mapping each item to the domain model.
 */
package ru.mibetec.model.recommendationtypes.local

import time.Clock
import recommendertypesapi.RecommenderTypesApi
import recommendertypesapi.toDomainModel
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryNetworkResource

/**
 * Ресурс для списка типов рекомендаций
 */
class RecommenderTypeResource(
    private val api: RecommenderTypesApi,
    clock: Clock
) : InMemoryNetworkResource<List<RecommenderType>>(clock) {

    /**
     * Fifteen-minute period handed to the base resource for its update checks.
     */
    override val updatePeriod: Period = Period.minutes(15)

    override fun fetchData(): Single<List<RecommenderType>> {
        return api.fetch().map { res ->
            res.items
                .map { item -> item.toDomainModel() }
        }
    }
}
