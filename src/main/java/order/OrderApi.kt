/*
 * Declares Retrofit endpoints for order actions. Gson annotations on the request classes and
 * @Query parameters map each value to its server field name.
 */
package order

import app.network.helpers.BaseApi
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Order endpoints. Action calls return Completable, and the details query returns Single of OrderRes.
 */
interface OrderApi : BaseApi {
    @POST("take-order")
    fun take(
        @Body req: TakeOrderReq
    ): Completable

    @POST("confirm-order-changes")
    fun confirmOrderChanges(
        @Body req: ConfirmOrderChangesReq
    ): Completable

    @POST("mark-active-orders-viewed")
    fun markActiveOrdersViewed(@Body body: MarkActiveOrdersViewedReq): Completable

    /**
     * Both values go out as query strings, so the hide-dropoff flag is sent exactly as the string
     * the caller passes.
     */
    @GET("order")
    fun queryOrderDetails(
        @Query("order_id") orderId: String,
        @Query("should_hide_dropoff_address") shouldHideDropoffAddress: String
    ): Single<OrderRes>
}
