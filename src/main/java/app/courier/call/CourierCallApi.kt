/*
 * Retrofit endpoint that posts a courier call; the Completable reports only success or failure.
 */
package app.courier.call

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface CourierCallApi {

    @POST("add-courier-call")
    fun post(@Body body: AddCourierCallBody): Completable
}
