/*
 * Retrofit declaration of the order-batch endpoints. Each call returns an RxJava Single or
 * Completable, which performs the request only when subscribed. Taking and abandoning a batch post
 * request bodies, while the list, reasons and single-batch lookups pass query parameters. Taking a
 * batch and fetching one batch both answer with OrderBatchResponse.
 */
package orders.batches

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.Completable
import io.reactivex.Single

interface OrderBatchApi {

    @POST("take-order-batch")
    fun acceptOrderBatch(@Body request: TakeOrderBatchRequest): Single<OrderBatchResponse>

    @GET("available-order-batches")
    fun queryAvailableBatches(
        @Query("request_reason") updateContext: String
    ): Single<AvailableOrderBatchesDto>

    /**
     * As a Completable, this call surfaces only success or error, and any response body is not
     * parsed.
     */
    @POST("abandon-order-batch")
    fun abandonOrderBatch(@Body request: AbandonOrderBatchRequest): Completable

    @GET("order-batch-abandon-reasons")
    fun queryOrderBatchAbandonReasons(@Query("order_batch_id") id: Long): Single<AbandonReasonsDto>

    /**
     * Kotlin callers that omit the flag send should_hide_dropoff_address=false, so the parameter
     * is always present in the query.
     */
    @GET("order-batch")
    fun queryOrderBatch(
        @Query("order_batch_id") id: Long,
        @Query("should_hide_dropoff_address") shouldHideDropOffAddress: Boolean = false
    ): Single<OrderBatchResponse>

    @POST("log-order-batch-view")
    fun logOrderBatchView(@Body request: LogOrderBatchViewRequest): Completable
}
