/*
 * A Retrofit API with one GET client-side-config call that returns the response as a Single.
 */
package config

import retrofit2.http.GET
import app.network.helpers.BaseApi
import io.reactivex.Single

interface ConfigService : BaseApi {
    @GET("client-side-config")
    fun queryConfig(): Single<ClientSideConfigResponse>
}
