/*
 * Retrofit endpoint that streams the downloaded document for a given code as an Rx Single of the
 * raw response body.
 */
package app.covid

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import okhttp3.ResponseBody

interface CovidDocumentApi {

    @GET("download-covid-document")
    @Streaming
    fun queryDocumentContents(
        @Query("code") code: String
    ): Single<ResponseBody>
}
