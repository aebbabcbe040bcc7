/*
 * Retrofit GET of the routes config, parsed as the available datetimes list.
 */
package routes

import io.reactivex.Single
import retrofit2.http.GET

interface RoutesApi {

    @GET("nice-routes-config")
    fun fetchAvailableVariants(): Single<AvailableDatetimesDto>
}
