package sellavik

import io.reactivex.Single
import retrofit2.http.GET

interface CourierActivityApi {

    /**
     * Takes no parameters; the config response comes back wrapped in Single.
     */
    @GET("courier-activity-config")
    fun queryCourierActivityConfig(): Single<CourierActivityConfigResponse>
}
