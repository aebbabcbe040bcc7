package codapi

import app.network.helpers.ApiResponse
import com.google.gson.annotations.SerializedName
import ru.mibetec.model.order.local.CodPaymentType

/** A null payment means the order is paid in cash. */
class ChoosePaymentTypeResponse : ApiResponse() {
    @SerializedName("payment")
    val value: Payment? = null

    class Payment(
        @SerializedName("type") val type: CodPaymentType,
        @SerializedName("id") val id: Int,
        @SerializedName("data") val data: String?,
        @SerializedName("link") val link: String?,
    )
}
