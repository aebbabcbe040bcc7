/*
 * Declares the vehicle data operations: reactive Completable and Single calls for saving, deleting
 * and fetching a certificate image, and synchronous access to vehicle types as a network resource,
 * a transport-type list and a cached tree.
 */
package ru.mibetec.model.vehicle

import android.graphics.Bitmap
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.vehicle.local.CourierTransportType
import ru.mibetec.model.vehicle.local.VehicleType

interface VehicleRepository {

    fun saveVehicle(
            id: String?,
            name: String?,
            volume: String?,
            tonnage: String?,
            plate: String,
            region: String?,
            color: String?,
            typeId: String?,
            bitmap: Bitmap?): io.reactivex.Completable

    fun deleteVehicle(id: String): io.reactivex.Completable

    fun downloadRegistrationCertificate(id: String): io.reactivex.Single<Bitmap>

    fun getVehicleTypeResource(): NetworkResource<List<VehicleType>>

    fun getTransportTypes(): List<CourierTransportType>

    fun getCachedTypes(): List<VehicleType>

}
