/*
 * Retrofit endpoint posting a client rating, completing without a body.
 */
package app.rating

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface RatingApi {

    @POST("rate-client")
    fun postClientRating(@Body body: RatingRequest): Completable

}
