package subsidy

import app.network.helpers.ApiResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import subsidyapi.GovernmentSubsidiesApi

/**
 * The subsidy list and the courier's choice, in one API.
 */
interface SubsidyApi : GovernmentSubsidiesApi {
    @POST("set-government-subsidies")
    fun submitGovernmentSubsidies(@Body request: SubsidiesRequest): Single<ApiResponse>
}
