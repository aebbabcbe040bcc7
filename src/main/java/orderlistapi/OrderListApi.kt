/*
 * Retrofit endpoints for order lists. The two list queries and the paged completed-orders query
 * each return one parsed response as a Single, while the view log returns a Completable with no
 * body.
 */
package orderlistapi

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OrderListApi {

    @GET("available-order-list-items")
    fun queryAvailableOrderListItems(@Query("request_reason") updateContext: String): Single<OrderListResponse>

    @GET("active-order-list-items")
    fun queryActiveOrderListItems(): Single<OrderListResponse>

    /**
     * Retrofit drops a null query value, so a null sinceId sends only limit.
     */
    @GET("completed-orders")
    fun queryCompletedOrders(
        @Query("since_id") sinceId: String?,
        @Query("limit") pageSize: Int
    ): Single<CompletedOrdersResponse>

    @POST("log-order-list-item-view")
    fun logOrderListItemView(@Body request: LogOrderListItemViewRequest): Completable
}
