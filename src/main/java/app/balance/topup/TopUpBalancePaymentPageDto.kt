/*
 * Gson-mapped description of one top-up method, holding its type, its payment page address, and
 * the callback and redirect addresses for success and failure. Every field is nullable, so a
 * missing key leaves it null.
 */
package app.balance.topup

import com.google.gson.annotations.SerializedName

internal data class TopUpBalancePaymentPageDto(
        @SerializedName("type")
        val type: String?,

        @SerializedName("payment_url")
        val paymentUrl: String?,

        @SerializedName("callback_url")
        val callbackUrl: String?,

        @SerializedName("redirect_success_url")
        val successUrl: String?,

        @SerializedName("redirect_fail_url")
        val failUrl: String?
)
