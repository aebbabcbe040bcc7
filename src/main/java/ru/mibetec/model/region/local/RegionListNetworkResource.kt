/*
 * Supplies the region list through a RoomNetworkResource: regions are fetched from the API, stored
 * in a Room table and read back from it, with a bundled JSON list used whenever the table is
 * empty.
 */
package ru.mibetec.model.region.local

import com.google.gson.GsonBuilder
import db.access.DaoProvider
import org.joda.time.Period
import regionapi.RegionApi
import regionapi.RegionDto
import resources.RawResourceReader as VehicleRemoteSource
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import ru.mibetec.model.region.RegionResourceKeys
import time.Clock

class RegionListNetworkResource(
    private val api: RegionApi,
    database: DaoProvider,
    private val resources: VehicleRemoteSource,
    clock: Clock
): RoomNetworkResource<List<RegionDto>, List<Region>>(clock, database, "single") {
    private val database = database
    private val dao = database.getDao(RegionDao::class.java)
    private val cachePeriod = Period.hours(1) // сколько раз в день обновлять список регионов
    /**
     * Parsed once from the raw resource on the first empty-table read; each later empty read
     * returns that same list.
     */
    private val cachedRegionsLazy = lazy {
        val listType = object : com.google.gson.reflect.TypeToken<List<RegionDto>>() {}.getType()
        GsonBuilder().create().fromJson<List<RegionDto>>(resources.readRawResource(RegionResourceKeys.REGIONS_JSON), listType)
            .map { dto -> Region(dto) }
    }

    override fun fetchFromNetwork(): io.reactivex.Single<List<RegionDto>> {
        return api.queryRegions().map { response -> response.regions }
    }

    override fun getUpdatePeriod(): Period {
        return cachePeriod
    }

    override fun saveResponse(response: List<RegionDto>) {
        // Deleting and inserting inside one transaction replaces the stored list whole instead of
        // merging with old rows.
        database.runInTransaction {
            dao.deleteAll()
            // A DTO with a null required field makes Region(dto) throw here, after deleteAll has
            // run in this block.
            val regions = response.map { dto -> Region(dto) }
            dao.insertAll(regions)
        }
    }

    override fun readFromDatabase(): List<Region> {
        val regionsInDb = dao.getAll()
        return if (regionsInDb.isEmpty()) cachedRegionsLazy.value else regionsInDb
    }
}
