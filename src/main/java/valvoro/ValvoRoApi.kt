package valvoro

import io.reactivex.Single
import retrofit2.http.GET

/**
 * Takes no parameters; the response wraps a ValvoRoResponse.
 */
interface ValvoRoApi {
    @GET("message-topics")
    fun queryValvoRo(): Single<ValvoRoResponse>
}
