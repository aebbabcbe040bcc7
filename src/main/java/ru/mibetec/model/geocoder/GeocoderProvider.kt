/*
 * Turns addresses into coordinates and coordinates into addresses, choosing between a remote
 * GeocoderApi and the platform Geocoder. Forward geocoding through geocode first adds the current
 * region name, while geocodeAddress skips both the prefix and the API. Each API path needs its
 * flag on in both client and server config; otherwise the platform Geocoder is asked for a single
 * match. Every path keeps only the first hit and turns an empty result into an ApiException tagged
 * "geocode".
 */
package ru.mibetec.model.geocoder

import android.location.Address
import android.location.Geocoder
import app.network.error.ApiError
import geocoding.GeoPoint
import geocoding.GeocoderApi
import geocoding.toGeocoderResult
import io.reactivex.Single
import java.io.IOException
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.region.RegionProviderContract

class GeocoderProvider(private val api: GeocoderApi,
                       private val appConfigProvider: AppConfigRepository,
                       private val geocoder: Geocoder,
                       private val regionProviderContract: RegionProviderContract) : GeocoderContract {

    override fun geocodeAddress(address: String): Single<GeocoderResult> {
        return geocodeByName(address)
    }

    override fun geocode(address: String): Single<GeocoderResult> {
        val regionName = regionProviderContract
            .getCurrentRegion()
            .name

        // The region name is prepended unless the address already carries it
        val actualAddress = if (address.startsWith(regionName, ignoreCase = true)) {
            address
        } else {
            "$regionName $address"
        }

        return if (isGeocodeApiEnabled()) {
            geocodeViaApi(actualAddress)
        } else {
            geocodeByName(actualAddress)
        }
    }

    private fun isGeocodeApiEnabled(): Boolean {
        return appConfigProvider.clientConfig.isApiBasedDirectGeocodingEnabled && appConfigProvider.serverConfig.isApiBasedDirectGeocodingEnabled
    }

    private fun isReverseApiEnabled(): Boolean {
        return appConfigProvider.clientConfig.isApiBasedReverseGeocodingEnabled && appConfigProvider.serverConfig.isApiBasedReverseGeocodingEnabled
    }

    override fun reverseGeocode(lat: Double, lon: Double): Single<GeocoderResult> {
        return if (isReverseApiEnabled()) {
            reverseGeocodeViaApi(lat, lon)
        } else {
            reverseByLocation(lat, lon)
        }
    }

    private fun geocodeByName(address: String): Single<GeocoderResult> {
        // The blocking Geocoder call sits in fromCallable, so it runs only on subscription, on
        // whatever scheduler the caller subscribes with; at most one result is requested.
        return Single
            .fromCallable { geocoder.getFromLocationName(address, 1) }
            .firstAddressOrThrow(ApiErrorCode.NO_LOCATION_MATCHES_ADDRESS)
    }

    private fun geocodeViaApi(address: String): Single<GeocoderResult> {
        return api
            .geocode(address)
            .map { listOfNotNull(it.geoPoint) }
            .firstPointOrThrow(ApiErrorCode.NO_LOCATION_MATCHES_ADDRESS)
    }

    private fun reverseByLocation(lat: Double, lon: Double): Single<GeocoderResult> {
        return Single
            .fromCallable { geocoder.getFromLocation(lat, lon, 1) }
            .firstAddressOrThrow(ApiErrorCode.NO_ADDRESS_MATCHES_LOCATION)
    }

    private fun reverseGeocodeViaApi(lat: Double, lon: Double): Single<GeocoderResult> {
        return api
            .reverseGeocode(lat, lon)
            .map { it.geoPoints ?: emptyList() }
            .firstPointOrThrow(ApiErrorCode.NO_ADDRESS_MATCHES_LOCATION)
    }

    /**
     * Builds the result from the first Address's first line and coordinates; on failure an
     * ApiException passes through, an IOException becomes NETWORK_ERROR and anything else
     * UNEXPECTED_ERROR.
     */
    private fun Single<List<Address>>.firstAddressOrThrow(code: ApiErrorCode): Single<GeocoderResult> {
        return map { list ->
            list.firstOrNull()
                ?.let { GeocoderResult(it.getAddressLine(0), it.latitude, it.longitude) }
                ?: error(code)
        }.onErrorResumeNext { throwable ->
            Single.error(
                (throwable as? ApiException)
                    ?: ApiException(ApiError(setOf(throwable.mapErrorCode()), null, "geocode"))
            )
        }
    }

    /**
     * Unlike the Address variant, errors from the upstream API Single pass through unchanged; only
     * an empty list becomes an ApiException.
     */
    private fun Single<List<GeoPoint>>.firstPointOrThrow(code: ApiErrorCode): Single<GeocoderResult> {
        return map { list ->
            list.firstOrNull()?.toGeocoderResult() ?: error(code)
        }
    }

    private fun Throwable.mapErrorCode() = if (this is IOException) {
        ApiErrorCode.NETWORK_ERROR
    } else {
        ApiErrorCode.UNEXPECTED_ERROR
    }

    private companion object {
        /**
         * Returns Nothing, so it can end an elvis chain inside map, where the thrown ApiException
         * fails the Single.
         */
        private fun error(code: ApiErrorCode): Nothing {
            throw ApiException(ApiError(setOf(code), null, "geocode"))
        }
    }
}
