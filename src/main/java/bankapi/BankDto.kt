package bankapi

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because Gson leaves absent JSON keys null; the fee is a decimal string.
 */
data class BankDto(
    @SerializedName("bank_id")
    val id: Int?,
    @SerializedName("local_name")
    val localName: String?,
    @SerializedName("courier_withdrawal_fee")
    val courierWithdrawalFee: String?
)
