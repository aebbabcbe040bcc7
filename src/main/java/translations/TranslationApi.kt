/*
 * Retrofit call fetching translations updated since the given date-time string, answered once as a
 * Single.
 */
package translations

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface TranslationApi {
    @GET("translations")
    fun query(@Query("updated_from_datetime") lastUpdateDateTime: String): Single<TranslationsResponse>
}
