package balance.transactions

import nk.t_2
import qn.f_2

/**
 * Both endpoints return the same response type; only their query parameters differ.
 */
interface TransactionApi {

    @f_2("balance-transactions")
    fun queryBalanceTransactions(
        @qn.t_2("type") balanceType: String,
        @qn.t_2("limit") limit: Int
    ): t_2<BalanceTransactionResponse>

    @f_2("order-transactions")
    fun queryOrderTransactions(
        @qn.t_2("order_id") orderId: Long,
        @qn.t_2("count") count: Int
    ): t_2<BalanceTransactionResponse>
}
