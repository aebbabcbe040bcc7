package sellavik

import io.reactivex.Single
import retrofit2.http.GET

interface SellaVikApi {

    /**
     * Takes no parameters; the config response comes back wrapped in Single.
     */
    @GET("courier-activity-config")
    fun querySellaVikConfig(): Single<SellaVikConfigResponse>
}
