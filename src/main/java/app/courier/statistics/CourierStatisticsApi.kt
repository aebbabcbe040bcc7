/*
 * Retrofit endpoint that fetches courier statistics for one period string as a single RxJava
 * response.
 */
package app.courier.statistics

import app.network.helpers.BaseApi
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface CourierStatisticsApi : BaseApi {
    @GET("courier-statistics")
    fun fetch(@Query("period") period: String): Single<CourierStatisticsResponse>
}
