/*
 * Builds an AddressSuggestionsProvider. Its Retrofit interface is created through ApiCreator with
 * the API type taken from the client config, then paired with the region provider, which scopes
 * each query.
 */
package ru.mibetec.model.suggestions

import app.network.helpers.ApiCreator
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.suggestions.remote.AddressSuggestionsApi

class AddressSuggestionsFactory {

    fun createProvider(
            appConfigProvider: AppConfigRepository,
            builder: ApiCreator,
            regionProvider: RegionProviderContract
    ): AddressSuggestionsSource {
        // geoApiType is read once, when the provider is created.
        return AddressSuggestionsProvider(
            builder.createApi(
                AddressSuggestionsApi::class.java,
                appConfigProvider.clientConfig.geoApiType,
                tag = "AddressSuggestionsApi"
            ),
            regionProvider
        )
    }
}
