package order

import app.network.helpers.BaseApi
import nk.a_2
import nk.t_2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Order endpoints. Action calls return a_2, and the details query returns t_2 of OrderRes.
 */
interface OrderApi : BaseApi {
    @POST("take-order")
    fun take(
        @Body req: TakeOrderReq
    ): a_2

    @POST("confirm-order-changes")
    fun confirmOrderChanges(
        @Body req: ConfirmOrderChangesReq
    ): a_2

    @POST("mark-active-orders-viewed")
    fun markActiveOrdersViewed(@Body body: MarkActiveOrdersViewedReq): a_2

    /**
     * The hide flag is typed String, so callers pass the exact query value.
     */
    @GET("order")
    fun queryOrderDetails(
        @Query("order_id") orderId: String,
        @Query("should_hide_dropoff_address") shouldHideDropoffAddress: String
    ): t_2<OrderRes>
}
