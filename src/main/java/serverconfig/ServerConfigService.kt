/*
 * Fetches the server config with a GET to config; the response carries a ServerConfigDto under the
 * config key.
 */
package serverconfig

import retrofit2.http.GET
import app.network.helpers.ApiResponse
import app.network.helpers.BaseApi
import com.google.gson.annotations.SerializedName
import configapi.ServerConfigDto
import io.reactivex.Single

interface ServerConfigService : BaseApi {
    @GET("config")
    fun queryConfig(): Single<ServerConfigResponse>
}

class ServerConfigResponse(
    @SerializedName("config")
    val config: ServerConfigDto
) : ApiResponse()
