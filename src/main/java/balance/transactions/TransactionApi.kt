/*
 * Declares two GET endpoints, each emitting one BalanceTransactionResponse: one filtered by
 * balance type with a limit, the other by order id with a count of records.
 */
package balance.transactions

import io.reactivex.Single
import retrofit2.http.GET

interface TransactionApi {

    @GET("balance-transactions")
    fun queryBalanceTransactions(
        @retrofit2.http.Query("type") balanceType: String,
        @retrofit2.http.Query("limit") limit: Int
    ): Single<BalanceTransactionResponse>

    @GET("order-transactions")
    fun queryOrderTransactions(
        @retrofit2.http.Query("order_id") orderId: Long,
        @retrofit2.http.Query("count") count: Int
    ): Single<BalanceTransactionResponse>
}
