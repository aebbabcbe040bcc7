/*
 * Builds a VehicleRepository from an ApiCreator, the database, a raw resource reader and a clock.
 * Both remote APIs are created from the same ApiCreator with the same name argument. The vehicle
 * API instance is shared between the provider and the type-list resource, which also receives the
 * database, reader and clock.
 */
package ru.mibetec.model.vehicle

import db.access.DaoProvider
import app.network.helpers.ApiCreator
import remote.VehicleApi
import remote.VehicleImageRegistrationApi
import resources.RawResourceReader as VehicleRemoteSource
import ru.mibetec.model.vehicle.local.VehicleTypeListNetworkResource
import time.Clock

class VehicleProviderFactory {

    fun createProvider(
            apiBuilder: ApiCreator,
            database: DaoProvider,
            rawResourceReader: VehicleRemoteSource,
            clock: Clock
    ): VehicleRepository {
        val vehicleApi = apiBuilder.create(VehicleApi::class, "VehicleApi")
        val vehicleImageRegistrationApi = apiBuilder.create(VehicleImageRegistrationApi::class, "VehicleApi")
        val vehicleTypeListNetworkResource = VehicleTypeListNetworkResource(vehicleApi, database, rawResourceReader, clock)
        return VehicleProvider(vehicleApi, vehicleImageRegistrationApi, vehicleTypeListNetworkResource)
    }

}
