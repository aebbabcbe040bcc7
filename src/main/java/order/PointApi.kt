package order

import app.network.helpers.BaseApi
import nk.a_2
import nk.t_2
import retrofit2.http.Body
import retrofit2.http.POST

interface PointApi : BaseApi {
    @POST("start-point-execution")
    fun startPointExecution(
        @Body body: StartPointExecutionReq
    ): a_2

    /**
     * Unlike startPointExecution, this requires coordinates and returns an OrderRes.
     */
    @POST("set-point-arrival")
    fun setPointArrival(@Body req: SetPointArrivalReq): t_2<OrderRes>
}
