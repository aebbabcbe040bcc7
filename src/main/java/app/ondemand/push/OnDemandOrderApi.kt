package app.ondemand.push

import nk.a_2
import nk.t_2
import retrofit2.http.Body
import retrofit2.http.POST

internal interface OnDemandOrderApi {

    @POST("mark-on-demand-push-received")
    fun markPopupDisplayed(@Body request: MarkPopupDisplayedRequest): a_2

    /**
     * Unlike the other two calls, reject is typed with a RejectOrderResponse body.
     */
    @POST("reject-on-demand-offer")
    fun rejectOrder(@Body request: RejectOrderRequest): t_2<RejectOrderResponse>

    @POST("accept-on-demand-offer")
    fun acceptOrder(@Body request: AcceptOrderRequest): a_2
}
