/*
 * Retrofit endpoints for bank lookup, requisites by BIC, account validation and withdrawal.
 */
package bankapi

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BankApi {
    @GET("banks")
    fun queryBanks(): Single<BanksResponse>

    /**
     * The two methods returning Call run nothing until the caller executes or enqueues them; the
     * Rx ones start on subscription.
     */
    @GET("bank-requisites")
    fun getBankRequisites(@Query("bic") bic: String): Call<BankRequisitesResponse>

    @POST("validate-bank-account")
    fun validateBankAccount(@Body request: BankAccountValidationRequest): Call<BankAccountValidationResult>

    @POST("withdraw")
    fun withdraw(@Body request: WithdrawRequest): Completable
}
