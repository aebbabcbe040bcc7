package tax.gst

import nk.Completable
import nk.Single

import qn.Body
import qn.GET
import qn.POST

interface TaxPayerApi {

    @GET("gst-taxpayer-data")
    fun loadTaxPayerData(): Single<GoodsAndServicesResponse>

    /**
     * Completable: only success or an error comes back, no saved data.
     */
    @POST("edit-gst-taxpayer-data")
    fun save(@Body req: EditFormReq): Completable
}
