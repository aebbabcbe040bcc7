/*
 * Retrofit declaration that fetches the available balance top-up methods for an optional amount,
 * returning them as one RxJava Single.
 */
package app.balance.topup

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

internal interface BalanceTopUpApi {

    /**
     * Retrofit leaves the amount query parameter out of the URL when it is null.
     */
    @GET("balance-top-up-methods")
    fun queryTopUpBalancePaymentPage(
            @Query("amount") amount: String?
    ): Single<TopUpBalanceMethodsResponse>
}
