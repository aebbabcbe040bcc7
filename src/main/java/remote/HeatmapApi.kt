/*
 * Retrofit endpoints that fetch demand hexagons and price-surge hexagons, each returned as an
 * RxJava Single.
 */
package remote

import io.reactivex.Single
import retrofit2.http.GET

interface HeatmapApi {
    @GET("demand-hexagons")
    fun getDemandHexagons(): Single<DemandHexagonsResponse>

    @GET("price-surge-hexagons")
    fun getPriceSurgeHexagons(): Single<PriceSurgeHexagonsResponse>
}
