/*
 * Builds a GeocoderProvider wired to a GeocoderApi made by ApiCreator with the client config's
 * geoApiType, a platform Geocoder for the given context, and the supplied region provider.
 */
package ru.mibetec.model.geocoder

import android.content.Context
import android.location.Geocoder
import app.network.helpers.ApiCreator
import geocoding.GeocoderApi
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.region.RegionProviderContract

class GeocoderProviderFactory {

    fun createGeocoderProvider(
        appConfigProvider: AppConfigRepository,
        builder: ApiCreator,
        context: Context,
        regionProviderContract: RegionProviderContract
    ): GeocoderContract {
        // Each call returns a new provider; nothing is cached.
        return GeocoderProvider(
            builder.createApi(GeocoderApi::class.java, appConfigProvider.clientConfig.geoApiType, tag = "GeocoderApi"),
            appConfigProvider,
            Geocoder(context),
            regionProviderContract
        )
    }
}
