/*
 * Builds a CourierProvider from a CourierApi, created by ApiCreator, and a CourierDao, taken from
 * DaoProvider. The Gson builder passed to ApiCreator has the given adapter registered for
 * CourierWithRelations. The api type and the "CourierApi" name are handed on unchanged.
 */
package ru.mibetec.model.courier

import com.google.gson.GsonBuilder
import courierapi.CourierApi
import courier.CourierDao
import app.network.helpers.ApiCreator
import db.access.DaoProvider
import ru.mibetec.base.model.device_id.DeviceIdProvider
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.courier.remote.CourierWithRelationsAdapter

class CourierProviderFactory {

    fun create(
        deviceIdProvider: DeviceIdProvider,
        builder: ApiCreator,
        database: DaoProvider,
        adapter: CourierWithRelationsAdapter
    ): CourierRepository = CourierProvider(
        deviceIdProvider = deviceIdProvider,
        api = builder.createApi(
            CourierApi::class.java,
            ApiType.NEW_2_x,
            GsonBuilder().registerTypeAdapter(
                CourierWithRelations::class.java,
                adapter
            ),
            "CourierApi"
        ),
        dao = database.getDao(CourierDao::class.java)
    )

}
