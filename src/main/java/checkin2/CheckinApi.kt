/*
 * Retrofit declarations for two check-in calls, posting a failed-delivery commit and fetching the
 * check-in issues for a point, each answered once as an RxJava Single.
 */
package checkin2

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CheckinApi {
    @POST("commit-checkin-failed-delivery")
    fun failDelivery(@Body body: FailDeliveryRequest): Single<FailDeliveryResponse>

    @GET("checkin-issues")
    fun queryCheckinIssues(
        @Query("point_id") addressId: String
    ): Single<CheckinIssuesResponse>
}
