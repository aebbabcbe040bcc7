/*
 * Retrofit calls for cash-on-delivery payments: choosing the type, polling its status by payment
 * id, saving a Tap to Go code and sharing the link.
 */
package codapi

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CodPaymentApi {

    @GET("cod-payment-status")
    fun queryCodPaymentStatus(@Query("payment_id") id: Int): Single<CodPaymentStatusResponse>

    /**
     * The response's payment field holds the id that the status and share calls take.
     */
    @POST("choose-cod-payment-type")
    fun choosePaymentType(@Body request: ChoosePaymentTypeRequest): Single<ChoosePaymentTypeResponse>

    /**
     * Completable calls report only success or failure; any response body is ignored.
     */
    @POST("save-tap-to-go-access-code")
    fun saveTapToGoAccessCode(@Body request: SaveTapToGoAccessCodeRequest): Completable

    @POST("share-cod-payment-link")
    fun share(@Body request: SharePaymentRequest): Completable
}
