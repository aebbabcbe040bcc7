package bankapi

import com.google.gson.annotations.SerializedName

/**
 * A withdrawal from the courier's balance to the courier's bank account; the amount is a decimal
 * string.
 */
data class WithdrawRequest(
    @SerializedName("amount")
    val amount: String
)
