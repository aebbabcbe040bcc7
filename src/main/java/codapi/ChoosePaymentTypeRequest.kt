/*
 * Gson body choosing how a cash-on-delivery order is paid. Ids and time are strings, and with
 * default Gson settings null location or waiting minutes are left out.
 */
package codapi

import com.google.gson.annotations.SerializedName

data class ChoosePaymentTypeRequest(
    @SerializedName("payment_type") val targetType: String,
    @SerializedName("order_id") val orderId: String,
    @SerializedName("address_id") val addressId: String,
    @SerializedName("datetime") val timestamp: String,
    @SerializedName("latitude") val lat: Double?,
    @SerializedName("longitude") val lon: Double?,
    @SerializedName("paid_waiting_minutes") val paidWaitingMinutes: Int?,
)
