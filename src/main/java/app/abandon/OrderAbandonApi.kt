package app.abandon

import com.zenberel.delivery.model.order.OrderIdBody
import app.network.helpers.BaseApi
import retrofit2.Call

interface OrderAbandonApi : BaseApi {

    /**
     * Unlike the other endpoints, this returns a Call that the caller must execute.
     */
    @qn.f_2("order-abandon-reasons")
    fun getAbandonReasons(@qn.t_2("order_id") id: String): Call<AbandonReasonsResponse>

    // Возвращает is_auto_canceled
    @qn.o_2("request-order-abandon")
    fun requestOrderAbandon(@qn.a_2 body: OrderIdBody): nk.t_2<RequestAbandonResponse>

    @qn.o_2("abandon-order")
    fun abandon(@qn.a_2 body: AbandonOrderBody): nk.a_2
}
