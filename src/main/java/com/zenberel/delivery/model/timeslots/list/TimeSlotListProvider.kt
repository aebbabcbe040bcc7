/*
 * Caches one TimeSlotListResource per date and turns its snapshots into TimeSlotListState, either
 * once, as a stream, or after asking for a refresh. Every public call resolves the resource
 * through getResourceForDate, so a region change replaces that date's entry on the next access.
 * Entries are replaced but never removed.
 */
package com.zenberel.delivery.model.timeslots.list

import time.Clock
import app.timeslots.TimeSlotListApi
import org.joda.time.LocalDate
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.region.RegionProviderContract

class TimeSlotListProvider(
    private val api: TimeSlotListApi,
    private val regionProviderContract: RegionProviderContract,
    private val clock: Clock
) {
    private val resources = HashMap<LocalDate, TimeSlotListResource>()

    // A cached resource is reused only while it belongs to the current region
    private fun getResourceForDate(date: LocalDate): TimeSlotListResource {
        val region = regionProviderContract.getCurrentRegion()
        val resource = resources[date]
        // Regions are compared by id, so a different Region instance with the same id still reuses
        // the cached resource.
        return if (resource != null && resource.region.id == region.id) {
            resource
        } else {
            TimeSlotListResource(api, date, region, clock).also {
                resources[date] = it
            }
        }
    }

    /**
     * A null snapshot payload becomes an empty TimeSlotList, so the state's list is never null.
     */
    private fun toTimeSlotListState(snapshot: NetworkResource.Snapshot<TimeSlotList>) =
        TimeSlotListState(
            isFetchingList = snapshot.stateValue.isUpdating,
            list = snapshot.data ?: TimeSlotList()
        )

    fun getState(date: LocalDate): TimeSlotListState {
        return toTimeSlotListState(getResourceForDate(date).snapshot())
    }

    fun observe(date: LocalDate) =
        getResourceForDate(date).observable.map(this::toTimeSlotListState)

    fun refresh(date: LocalDate) {
        getResourceForDate(date).updateIfNeeded()
    }
}
