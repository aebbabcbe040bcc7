/*
 * Declares a Retrofit GET call that downloads an order's invoice body.
 */
package app.invoice

import io.reactivex.Single
import retrofit2.http.GET
import okhttp3.ResponseBody

interface InvoiceApi {
    @GET("invoice")
    fun download(@retrofit2.http.Query("order_id") id: String): Single<ResponseBody>
}
