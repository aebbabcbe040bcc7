/*
 * Body of the send-checkin-code call, identifying the order and point.
 */
package app.checkin.api

import com.google.gson.annotations.SerializedName

data class DispatchSmsCodeRequest(
    @SerializedName("order_id") private val orderId: String,
    @SerializedName("point_id") private val pointId: String
)
