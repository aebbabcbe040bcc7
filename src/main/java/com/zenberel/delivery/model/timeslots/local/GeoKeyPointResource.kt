/*
 * Loads geo key points from the timeslot API and keeps only those within the region's radius. The
 * list is held as an in-memory network resource with a 15-minute update period. Instances are
 * bound to one region through Factory.
 */
package com.zenberel.delivery.model.timeslots.local

import time.Clock
import com.zenberel.utils.isPointWithinRadius
import timeslots.GeoKeyPointsResponse
import timeslots.TimeslotsApi as TimeSlotGeoKeyPointsApi
import io.reactivex.Single
import org.joda.time.Period
import ru.mibetec.base.model.network_resource.InMemoryNetworkResource
import ru.mibetec.model.region.local.Region

/**
 * The constructor is private, so Factory supplies the shared api and clock and the caller supplies
 * the region.
 */
class GeoKeyPointResource private constructor(
    private val api: TimeSlotGeoKeyPointsApi,
    private val region: Region,
    clock: Clock
) : InMemoryNetworkResource<List<GeoKeyPoint>>(clock) {

    /**
     * A missing point list gives an empty list. Incomplete DTOs are dropped before the radius
     * filter runs.
     */
    private fun toListOfPoints(response: GeoKeyPointsResponse): List<GeoKeyPoint> {
        return response.getGeoKeyPoints
            ?.mapNotNull { GeoKeyPoint.fromDto(it) }
            ?.filter { region.isPointWithinRadius(it.point) }
            ?: mutableListOf()
    }

    override fun fetchData(): Single<List<GeoKeyPoint>> =
        api.loadTimeslotGeoKeyPoints().map { toListOfPoints(it) }

    override val updatePeriod: Period = Period.minutes(15)

    class Factory(private val api: TimeSlotGeoKeyPointsApi, private val clock: Clock) {
        fun create(region: Region) = GeoKeyPointResource(api, region, clock)
    }
}
