/*
 * Builds a RestoreSessionProvider from the given dependencies and returns it as a
 * LegacyUserLoader, so callers only see the interface.
 */
package com.zenberel.delivery.model.restore_session

import android.content.Context
import app.network.helpers.ApiCreatorFactory
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.model.device_id.DeviceIdProvider
import ru.mibetec.model.courier.remote.CourierWithRelationsAdapter

class RestoreSessionProviderFactory {
    /**
     * Each call makes a new provider. The arguments are passed through unchanged and in the same
     * order as the constructor's.
     */
    fun createRestoreSessionProvider(
        deviceIdProvider: DeviceIdProvider,
        countryProvider: CountryProvider,
        apiBuilderFactory: ApiCreatorFactory,
        adapter: CourierWithRelationsAdapter,
        context: Context
    ): LegacyUserLoader =
        RestoreSessionProvider(
            deviceIdProvider,
            countryProvider,
            apiBuilderFactory,
            adapter,
            context
        )
}
