package ru.mibetec.model.region

import ru.mibetec.model.region.local.Region
import timezone.TimeZoneProvider

/**
 * Extending TimeZoneProvider lets one object answer both region and time-zone queries.
 */
interface RegionProviderContract: TimeZoneProvider {
    fun observeRegions(): nk.o_2<List<Region>>
    fun getRegions(): List<Region>
    fun getCurrentRegion(): Region
    fun refresh()
    fun changeCurrentRegion(newRegion: Region): nk.a_2
    fun getRegionById(id: Int): Region?
    fun onDestroy()
}
