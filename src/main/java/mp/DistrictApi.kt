/*
 * Retrofit endpoints for districts: fetch returns the available districts and set sends the chosen
 * district's id.
 */
package mp

import app.network.helpers.BaseApi
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface DistrictApi : BaseApi {
    @GET("districts")
    fun fetch(): Single<DistrictsResponse>

    @POST("set-district")
    fun set(@Body request: SetDistrictRequest): Completable
}
