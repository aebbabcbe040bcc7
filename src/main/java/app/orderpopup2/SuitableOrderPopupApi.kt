/*
 * Retrofit endpoints that report a suitable-order popup as opened, or its order as rejected. Both
 * calls take the popup id as the body.
 */
package app.orderpopup2

import app.network.helpers.BaseApi

import io.reactivex.Completable

import retrofit2.http.Body
import retrofit2.http.POST

interface SuitableOrderPopupApi : BaseApi {

    @POST("open-suitable-order-popup")
    fun markPopupDisplayed(@Body req: SuitableOrderPopupId): Completable

    @POST("reject-suitable-order")
    fun rejectSuitableOrder(@Body req: SuitableOrderPopupId): Completable

}
