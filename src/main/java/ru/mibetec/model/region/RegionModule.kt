/*
 * Wires the region layer: builds a RegionProvider from the courier, config, sync, database,
 * raw-resource and clock dependencies plus a RegionApi it creates itself, then exposes that same
 * provider as the TimeZoneProvider.
 */
package ru.mibetec.model.region

import app.network.helpers.ApiCreator
import db.access.DaoProvider
import regionapi.RegionApi
import resources.RawResourceReader as VehicleRemoteSource
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierRepository
import ru.mibetec.model.courier.CourierSync
import time.Clock
import timezone.TimeZoneProvider

class RegionModule {
    fun provideRegionProvider(
        courierProviderContract: CourierRepository,
        appConfigProvider: AppConfigRepository,
        apiBuilder: ApiCreator,
        database: DaoProvider,
        rawResourceReader: VehicleRemoteSource,
        updater: CourierSync,
        clock: Clock
    ): RegionProviderContract {
        // Arguments go in RegionProvider's own constructor order, which differs from this method's
        // parameter order.
        return RegionProvider(
            appConfigProvider,
            courierProviderContract,
            updater,
            apiBuilder.createApi(RegionApi::class.java, ApiType.NEW_2_x, tag = "RegionApi"),
            database,
            rawResourceReader,
            clock
        )
    }

    /**
     * No new object is made: the contract extends TimeZoneProvider, so the given provider is
     * returned as is.
     */
    fun bindRegionProvider(regionProvider: RegionProviderContract): TimeZoneProvider {
        return regionProvider
    }
}
