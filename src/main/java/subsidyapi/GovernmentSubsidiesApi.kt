package subsidyapi

import io.reactivex.Single
import retrofit2.http.GET

/**
 * Loads the subsidy list with a GET to government-subsidies, returning one Single.
 */
interface GovernmentSubsidiesApi {
    @GET("government-subsidies")
    fun queryGovernmentSubsidies(): Single<GovernmentSubsidiesResponse>
}
