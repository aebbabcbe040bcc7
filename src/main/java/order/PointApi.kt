/*
 * Declares Retrofit endpoints for point steps. Arrival returns an OrderRes, while starting a point
 * reports only completion.
 */
package order

import app.network.helpers.BaseApi
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface PointApi : BaseApi {
    @POST("start-point-execution")
    fun startPointExecution(
        @Body body: StartPointExecutionReq
    ): Completable

    @POST("set-point-arrival")
    fun setPointArrival(@Body req: SetPointArrivalReq): Single<OrderRes>
}
