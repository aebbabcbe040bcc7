/*
 * Retrofit calls that fetch GST taxpayer data as a Single and post an edited form as a
 * Completable.
 */
package tax.gst

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface TaxPayerApi {

    @GET("gst-taxpayer-data")
    fun loadTaxPayerData(): Single<GoodsAndServicesResponse>

    @POST("edit-gst-taxpayer-data")
    fun save(@Body req: EditFormReq): Completable
}
