/*
 * Retrofit calls that turn an address into one place, and coordinates back into candidate places.
 */
package geocoding

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface GeocoderApi {

    @GET("geocode")
    fun geocode(@Query("address") address: String): Single<GeocodeResponse>

    @GET("reverse-geocode")
    fun reverseGeocode(@Query("lat") lat: Double, @Query("lon") lon: Double): Single<ReverseGeocodeResponse>
}
