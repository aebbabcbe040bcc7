/*
 * Builds the registration form provider from app config, vehicle, region and A/B testing sources
 * plus a context and a country. It exposes the provider only through RegistrationFormContract.
 */
package com.zenberel.delivery.model.registration.form

import abtest.AbTestingProvider
import android.content.Context
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.vehicle.VehicleRepository

class RegistrationFormProviderFactory {

    /**
     * Country and context arrive in the opposite order to the RegistrationFormProvider constructor
     * and are swapped when passed on. Keep that mapping if either signature changes.
     */
    fun createRegistrationFormProvider(
        appConfigProviderContract: AppConfigRepository,
        vehicleProviderContract: VehicleRepository,
        regionProviderContract: RegionProviderContract,
        abTestingProvider: AbTestingProvider,
        country: Country,
        context: Context
    ): RegistrationFormContract =
        RegistrationFormProvider(
            appConfigProviderContract,
            vehicleProviderContract,
            regionProviderContract,
            abTestingProvider,
            context,
            country
        )
}
