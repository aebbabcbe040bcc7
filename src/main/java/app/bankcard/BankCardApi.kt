package app.bankcard

import app.network.helpers.ApiResponse
import nk.t_2
import retrofit2.http.POST

/**
 * Both endpoints are POST requests that take no parameters.
 */
interface BankCardApi {
    @POST("request-bank-card-binding")
    fun requestBankCardBindingPage(): t_2<BankCardBindingPageDto>

    @POST("disable-bank-card")
    fun unbindBankCard(): t_2<ApiResponse>
}
