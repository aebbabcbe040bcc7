package codapi

import com.google.gson.annotations.SerializedName

/** A null phone shares the link without a recipient. */
data class SharePaymentRequest(
    @SerializedName("payment_id") val paymentId: Int,
    @SerializedName("phone") val phone: String?,
)
