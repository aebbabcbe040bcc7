package app.covid

import nk.t_2
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import ru.mibetec.base.utils.Invoice

interface CovidDocumentApi {

    @GET("download-covid-document")
    @Streaming
    fun queryDocumentContents(
        @Query("code") code: String
    ): t_2<Invoice>
}
