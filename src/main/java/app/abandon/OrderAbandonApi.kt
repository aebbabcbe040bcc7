/*
 * Retrofit endpoints for abandoning an order: fetching the reasons offered for an order id, asking
 * the server to abandon it with a Single that reports automatic cancellation, and posting the
 * chosen reason and message as an AbandonOrderBody.
 */
package app.abandon

import com.zenberel.delivery.model.order.OrderIdBody
import app.network.helpers.BaseApi
import retrofit2.Call

interface OrderAbandonApi : BaseApi {

    @retrofit2.http.GET("order-abandon-reasons")
    fun getAbandonReasons(@retrofit2.http.Query("order_id") id: String): Call<AbandonReasonsResponse>

    // Возвращает is_auto_canceled
    @retrofit2.http.POST("request-order-abandon")
    fun requestOrderAbandon(@retrofit2.http.Body body: OrderIdBody): io.reactivex.Single<RequestAbandonResponse>

    @retrofit2.http.POST("abandon-order")
    fun abandon(@retrofit2.http.Body body: AbandonOrderBody): io.reactivex.Completable
}
