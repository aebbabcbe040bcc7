/*
 * Describes the region service, extending TimeZoneProvider so one object also supplies the time
 * zone.
 */
package ru.mibetec.model.region

import ru.mibetec.base.utils.Coordinates
import ru.mibetec.model.region.local.Region
import timezone.TimeZoneProvider

interface RegionProviderContract: TimeZoneProvider {
    fun observeRegions(): io.reactivex.Observable<List<Region>>
    fun getRegions(): List<Region>
    fun getCurrentRegion(): Region
    /**
     * Both this and defaultCoordinates call getCurrentRegion on each access, so they share its
     * result and failures.
     */
    val region: Region
        get() = getCurrentRegion()
    fun defaultCoordinates(): Coordinates = Coordinates(region.lat, region.lon)
    fun refresh()
    fun changeCurrentRegion(newRegion: Region): io.reactivex.Completable
    fun getRegionById(id: Int): Region?
    fun onDestroy()
}
