/*
 * Retrofit endpoints, both bodiless POSTs, that fetch the card-binding page details or disable the
 * bound card, each as an RxJava Single.
 */
package app.bankcard

import app.network.helpers.ApiResponse
import io.reactivex.Single
import retrofit2.http.POST

interface BankCardApi {
    @POST("request-bank-card-binding")
    fun requestBankCardBindingPage(): Single<BankCardBindingPageDto>

    @POST("disable-bank-card")
    fun unbindBankCard(): Single<ApiResponse>
}
