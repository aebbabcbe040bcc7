/*
 * Retrofit calls that load the courier's order filters and send back the whole edited set.
 */
package filterapi

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface OrderFilterApi {
    @GET("order-filters")
    fun queryOrderFilters(): Single<OrderFiltersResponse>

    @POST("set-order-filters")
    fun saveOrderFilters(@Body request: OrderFiltersRequest): Completable
}
