/*
 * Keeps the vehicle-type tree in the Room database with a 15-minute update period, and falls back
 * to a bundled JSON raw resource when the database holds no types. Network DTOs are flattened into
 * types, each linked to its parent, plus their models, and stored in one transaction. Reading
 * rebuilds the tree from parentTypeId links and returns only root types.
 */
package ru.mibetec.model.vehicle.local

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import db.access.DaoProvider
import org.joda.time.Period
import remote.VehicleApi
import remote.VehicleTypeDto
import resources.RawResourceReader as VehicleRemoteSource
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import ru.mibetec.model.vehicle.VehicleResources
import time.Clock

class VehicleTypeListNetworkResource(
    private val api: VehicleApi,
    private val database: DaoProvider,
    private val rawResourceReader: VehicleRemoteSource,
    clock: Clock
) : RoomNetworkResource<List<VehicleTypeDto>, List<VehicleType>>(clock, database, "single") {

    override fun getUpdatePeriod(): Period = Period.minutes(15)

    /**
     * Parsed once, on first use, from the raw JSON resource and flattened the same way as network
     * responses; being lazy, the file is read only if the database turns out empty.
     */
    private val cachedTypes: List<VehicleType> by lazy {
        val dataLocal = rawResourceReader.readRawResource(VehicleResources.layoutId)
        val typeToken = object : TypeToken<List<VehicleTypeDto>>() {}.type
        val data = GsonBuilder().create().fromJson<List<VehicleTypeDto>>(dataLocal, typeToken)
        val typesFromJson = ArrayList<VehicleType>()
        data.forEach { typeDto ->
            typesFromJson.addAll(typeDto.convertDto(parent = null))
        }
        return@lazy typesFromJson
    }

    private val typeDao = database.getDao(VehicleDao::class.java)

    /**
     * Both tables are cleared and refilled inside one transaction, so an exception rolls back to
     * the previous rows instead of leaving a partial mix.
     */
    override fun saveResponse(response: List<VehicleTypeDto>) = database.runInTransaction {
        typeDao.deleteAllTypes()
        typeDao.deleteAllModels()
        val types = ArrayList<VehicleType>()
        response.forEach { model ->
            types.addAll(model.convertDto(parent = null))
        }
        val models = ArrayList<VehicleModel>()
        // Models are gathered from every flattened type, children included, since types holds the
        // whole tree.
        types.forEach {
            models += it.models
        }
        typeDao.insertTypes(types)
        typeDao.insertModels(models)
    }

    override fun fetchFromNetwork(): io.reactivex.Single<List<VehicleTypeDto>> = api.queryVehicleTypes().map { it.types }

    override fun readFromDatabase(): List<VehicleType> {
        val related = typeDao.getAllTypes()
        // With no stored types, the bundled types are used instead, returning only roots with
        // their children attached.
        if (related.isEmpty()) {
            val cached = getCachedTypes()
            return cached.filter { it.parentTypeId == null }.onEach { assignChildren(it, cached) }
        }
        related.forEach {
            // Room relation rows hold the type and its models separately, so the models are copied
            // onto each type before the tree is built.
            it.vehicleType!!.models = it.models
        }
        val allTypes = ArrayList(related.map { it.vehicleType!! })
        // Roots are types with no parentTypeId; assignChildren links all their descendants.
        val rootTypes = allTypes.filter { it.parentTypeId == null }
        rootTypes.forEach {
            assignChildren(it, allTypes)
        }
        return rootTypes
    }

    @JvmName("readCachedTypes")
    private fun getCachedTypes() = cachedTypes

    /**
     * Scans the whole list for each node, replacing rather than appending its children, so about
     * n² comparisons are made for n types.
     */
    private fun assignChildren(parent: VehicleType, types: List<VehicleType>) {
        val children = ArrayList<VehicleType>()
        types.forEach {
            if (it.parentTypeId == parent.id) {
                children.add(it)
            }
        }
        parent.childTypes = children
        parent.childTypes.forEach {
            assignChildren(it, types)
        }
    }

    /**
     * Flattens the DTO before its children: a DTO with children X and Y yields [itself, X and X's
     * descendants, Y and Y's descendants], each built with its parent VehicleType.
     */
    private fun VehicleTypeDto.convertDto(parent: VehicleType?): List<VehicleType> {
        val result = ArrayList<VehicleType>()
        val parsedType = VehicleType(parent, this)
        result += parsedType
        children?.forEach {
            result += it.convertDto(parsedType)
        }
        return result
    }
}
