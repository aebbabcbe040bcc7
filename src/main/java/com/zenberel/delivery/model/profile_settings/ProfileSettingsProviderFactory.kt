/*
 * Creates the two Retrofit services that a ProfileSettingsProvider needs, then hands them to it
 * together with the country and the authorization manager.
 */
package com.zenberel.delivery.model.profile_settings

import app.network.helpers.ApiCreator
import com.google.gson.GsonBuilder
import com.zenberel.delivery.model.AuthorizationManager
import files.UploadRequisiteFileApi
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.courier.remote.CourierWithRelationsAdapter

class ProfileSettingsProviderFactory {
    fun create(builder: ApiCreator, country: Country,
               courierWithRelationsAdapter: CourierWithRelationsAdapter,
               manager: AuthorizationManager): ProfileSettingsProvider {
        // Only this service gets a Gson builder with the courier adapter registered, so its
        // CourierWithRelations replies are parsed by that adapter rather than by plain reflection.
        val editProfileApi = builder.create(
                ProfileSettingsApi::class,
                "ProfileSettingsApi",
                GsonBuilder().registerTypeAdapter(CourierWithRelations::class.java, courierWithRelationsAdapter))

        // Created without a Gson builder argument, so no custom adapters are registered for the
        // upload service.
        val uploadRequisiteFileApi = builder.create(UploadRequisiteFileApi::class, "UploadRequisiteFileApi")

        return ProfileSettingsProvider(editProfileApi, country, manager, uploadRequisiteFileApi)
    }
}
