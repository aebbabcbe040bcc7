/*
 * Region endpoints: a GET that lists regions and a POST that switches the current region, which
 * returns no body.
 */
package regionapi

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface RegionApi {
    @GET("regions")
    fun queryRegions(): Single<RegionsResponse>

    @POST("change-region")
    fun changeCurrentRegion(@Body request: ChangeRegionRequest): Completable
}
