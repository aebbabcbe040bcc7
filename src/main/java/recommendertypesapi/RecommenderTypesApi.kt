/*
 * Retrofit GET of recommender-types, delivering the parsed response once as a Single.
 */
package recommendertypesapi

import app.network.helpers.BaseApi
import io.reactivex.Single
import retrofit2.http.GET

interface RecommenderTypesApi : BaseApi {

    @GET("recommender-types")
    fun fetch(): Single<RecommenderTypesResponse>
}
