/*
 * Retrofit calls that post one AddContractPointRequest body, either to validate a contract point
 * or to add it; each emits one reply.
 */
package contractapi

import app.network.helpers.ApiResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface ContractApi {
    @POST("validate-add-contract-point")
    fun validateAddContractPoint(@Body request: AddContractPointRequest): Single<ApiResponse>

    @POST("add-contract-point")
    fun addContractPoint(@Body request: AddContractPointRequest): Single<AddContractPointResponse>
}
