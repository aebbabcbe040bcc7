/*
 * Retrofit endpoint that posts install attribution and only signals completion.
 */
package attributionapi

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface AttributionApi {
    @POST("set-install-attribution")
    fun post(@Body request: AttributionRequest): Completable
}
