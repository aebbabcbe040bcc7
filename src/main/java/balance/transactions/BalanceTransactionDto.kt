/*
 * Carries one balance transaction as Gson reads it from JSON; every field is nullable, so a
 * missing key stays null, and amount and time arrive as strings.
 */
package balance.transactions

import com.google.gson.annotations.SerializedName

data class BalanceTransactionDto(
    @SerializedName("transaction_id") val id: Long?,
    @SerializedName("order_id") val orderId: Long?,
    @SerializedName("amount") val amount: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("comment") val description: String?,
    @SerializedName("ctime") val createdDate: String?,
    @SerializedName("contract_id") val contractId: Int?
)
