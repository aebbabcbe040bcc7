/*
 * Implements the vehicle repository. It sends create, edit and delete requests through the vehicle
 * API and decodes a Base64 registration-certificate image into a Bitmap. It also flattens the
 * vehicle-type tree into a sorted list of transport types. Type data comes from the shared
 * type-list network resource: getTransportTypes waits for that resource to emit non-null data,
 * while getCachedTypes returns whatever it currently holds.
 */
package ru.mibetec.model.vehicle

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import remote.VehicleApi
import remote.VehicleCreateRequest
import remote.VehicleDeleteRequest
import remote.VehicleEditRequest
import remote.VehicleImageRegistrationApi
import ru.mibetec.base.utils.BitmapEncoder
import ru.mibetec.model.vehicle.local.CourierTransportType
import ru.mibetec.model.vehicle.local.VehicleType
import ru.mibetec.model.vehicle.local.VehicleTypeListNetworkResource

class VehicleProvider(
        private val api: VehicleApi,
        private val vehicleImageRegistrationApi: VehicleImageRegistrationApi,
        private val vehicleTypeListNetworkResource: VehicleTypeListNetworkResource
) : VehicleRepository {

    override fun saveVehicle(
            id: String?,
            name: String?,
            volume: String?,
            tonnage: String?,
            plate: String,
            region: String?,
            color: String?,
            typeId: String?,
            bitmap: Bitmap?
    ): io.reactivex.Completable {
        // The bitmap is encoded only when present, so a null bitmap sends a null image field in
        // either request.
        val base64 = bitmap?.let { BitmapEncoder.encode(it) }
        // A null id selects creating a new vehicle, and any non-null id edits the existing one
        // with the same fields.
        return if (id == null) {
            api.add(VehicleCreateRequest(name, volume, tonnage, plate, region, color, typeId, base64))
        } else {
            api.edit(VehicleEditRequest(id, name, volume, tonnage, plate, region, color, typeId, base64))
        }
    }

    override fun deleteVehicle(id: String): io.reactivex.Completable {
        return api.deleteVehicleById(VehicleDeleteRequest(id))
    }

    override fun downloadRegistrationCertificate(id: String): io.reactivex.Single<Bitmap> {
        // The image arrives as Base64 text and is decoded to bytes and then to a Bitmap inside the
        // Single's map step.
        return vehicleImageRegistrationApi.download(id).map { rawImage ->
            val bitmapContent = Base64.decode(rawImage.content, Base64.DEFAULT)
            // decodeByteArray returns null for bytes it cannot decode, and RxJava's map turns a
            // null result into an error of the Single.
            BitmapFactory.decodeByteArray(bitmapContent, 0, bitmapContent.size)
        }
    }

    override fun getTransportTypes(): List<CourierTransportType> {
        // Blocks the calling thread until the resource emits an item whose data is non-null, then
        // takes that first item.
        val vehicleTypes = getVehicleTypeResource().observable
                .filter { it.data != null }.firstOrError().blockingGet().data!!
        // The resource holds only root types with children attached, so each root is walked to
        // gather every node; root A with children B and C yields [A, B, C].
        val cumulativeList = ArrayList<VehicleType>()
        vehicleTypes.forEach {
            // retrieve all types in the tree
            collectTypes(it, cumulativeList)
        }
        // Only types flagged as transport types are kept, then ordered by sortOrder; sortedWith is
        // stable, so ties keep their tree order.
        val transportTypes = cumulativeList.filter { it.isTransportType }
        val sortedTypes = transportTypes.sortedWith(VehicleTypeOrderComparator())
        // The type id becomes the code of each CourierTransportType.
        return sortedTypes.map { CourierTransportType(it.id, it.name, it.tags) }
    }

    /**
     * Returns the resource's current data without waiting, or an empty list when nothing has been
     * loaded yet.
     */
    override fun getCachedTypes() = vehicleTypeListNetworkResource.currentData ?: emptyList()

    override fun getVehicleTypeResource(): VehicleTypeListNetworkResource = vehicleTypeListNetworkResource

    /**
     * Adds a node before its children into the shared list; the returned list is that same list,
     * and callers ignore it.
     */
    private fun collectTypes(type: VehicleType, cumulativeList: MutableList<VehicleType>): List<VehicleType> {
        cumulativeList.add(type)
        for (childType in type.childTypes) {
            collectTypes(childType, cumulativeList)
        }
        return cumulativeList
    }

    /**
     * Orders types ascending by sortOrder using compareValues.
     */
    class VehicleTypeOrderComparator : Comparator<VehicleType> {
        override fun compare(o1: VehicleType, o2: VehicleType) = compareValues(o1.sortOrder, o2.sortOrder)
    }
}
