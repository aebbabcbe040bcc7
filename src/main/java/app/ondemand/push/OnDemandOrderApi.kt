/*
 * Retrofit endpoints for an on-demand offer push that mark its popup as received, reject it or
 * accept it, each posting a JSON body keyed by push id. Only rejection returns a body, which
 * carries the ban flag.
 */
package app.ondemand.push

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

internal interface OnDemandOrderApi {

    @POST("mark-on-demand-push-received")
    fun markPopupDisplayed(@Body request: MarkPopupDisplayedRequest): Completable

    @POST("reject-on-demand-offer")
    fun rejectOrder(@Body request: RejectOrderRequest): Single<RejectOrderResponse>

    @POST("accept-on-demand-offer")
    fun acceptOrder(@Body request: AcceptOrderRequest): Completable
}
