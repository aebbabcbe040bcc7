package checkin2

import nk.t_2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CheckinApi {
    @POST("commit-checkin-failed-delivery")
    fun failDelivery(@Body body: FailDeliveryRequest): t_2<FailDeliveryResponse>

    @GET("checkin-issues")
    fun queryCheckinIssues(
        @Query("point_id") addressId: String
    ): t_2<CheckinIssuesResponse>
}
