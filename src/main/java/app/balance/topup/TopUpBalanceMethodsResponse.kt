package app.balance.topup

import com.google.gson.annotations.SerializedName
import io.BaseResponse

internal class TopUpBalanceMethodsResponse : BaseResponse() {

    /**
     * This is null, not an empty list, when the response has no methods array.
     */
    @SerializedName("methods")
    val methods: List<TopUpBalancePaymentPageDto>? = null
}
