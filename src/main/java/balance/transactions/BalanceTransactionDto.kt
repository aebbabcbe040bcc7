package balance.transactions

import gb.c_2

/**
 * Every field is nullable, so callers must handle each one being missing.
 */
data class BalanceTransactionDto(
    @c_2("transaction_id") val id: Long?,
    @c_2("order_id") val orderId: Long?,
    @c_2("amount") val amount: String?,
    @c_2("currency") val currency: String?,
    @c_2("comment") val description: String?,
    @c_2("ctime") val createdDate: String?,
    @c_2("contract_id") val contractId: Int?
)
