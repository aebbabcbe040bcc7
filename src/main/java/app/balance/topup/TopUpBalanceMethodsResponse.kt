/*
 * Gson-mapped reply that lists the top-up methods; the list stays null when the payload has no
 * methods key.
 */
package app.balance.topup

import com.google.gson.annotations.SerializedName
import app.network.helpers.ApiResponse

internal class TopUpBalanceMethodsResponse : ApiResponse() {

    @SerializedName("methods")
    val methods: List<TopUpBalancePaymentPageDto>? = null
}
