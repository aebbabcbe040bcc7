/*
 * Fetches the slot list and contracts for one date and region through an in-memory network
 * resource that runs on the given clock.
 */
package com.zenberel.delivery.model.timeslots.list

import time.Clock
import contractsapi.toContractSummary
import io.reactivex.Single
import app.timeslots.TimeSlotListApi
import org.joda.time.LocalDate
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryNetworkResource
import ru.mibetec.model.region.local.Region
import timeslots.toShortTimeSlot

class TimeSlotListResource(
    private val api: TimeSlotListApi,
    private val date: LocalDate,
    val region: Region,
    clock: Clock
): InMemoryNetworkResource<TimeSlotList>(clock) {
    override val updatePeriod: Period = Period.minutes(4)

    override fun fetchData(): Single<TimeSlotList> {
        // Null slots or contracts become empty lists. TimeSlotList has only these two fields, so
        // copying currentData and building a new list give equal results.
        return api.load(date).map { res ->
            currentData?.copy(
                slots = res.slots.orEmpty().map { it.toShortTimeSlot() },
                contracts = res.contracts.orEmpty().map { it.toContractSummary() }
            ) ?: TimeSlotList(
                slots = res.slots.orEmpty().map { it.toShortTimeSlot() },
                contracts = res.contracts.orEmpty().map { it.toContractSummary() }
            )
        }
    }
}
