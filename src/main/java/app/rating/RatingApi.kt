package app.rating

import nk.Completable
import qn.Body
import qn.POST

interface RatingApi {

    /**
     * The Completable carries no response body, only success or error.
     */
    @POST("rate-client")
    fun postClientRating(@Body body: RatingRequest): Completable

}
