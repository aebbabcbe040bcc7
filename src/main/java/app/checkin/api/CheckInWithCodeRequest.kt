/*
 * Body for both the code and QR code check-in calls, carrying the simple request's fields plus
 * recipient details.
 */
package app.checkin.api

import com.google.gson.annotations.SerializedName

data class CheckInWithCodeRequest(
    @SerializedName("order_id") private val orderId: String,
    @SerializedName("point_id") private val pointId: String,
    @SerializedName("checkin_datetime") private val checkInDateTime: String,
    @SerializedName("latitude") private val lat: Double?,
    @SerializedName("longitude") private val lon: Double?,
    @SerializedName("recipient_position") private val recipientPosition: String?,
    @SerializedName("recipient_full_name") private val recipientFullName: String?,
    @SerializedName("paid_wait_compensation_minutes") private val paidWaitCompensationMinutes: Int?,
    @SerializedName("checkin_code") private val code: String
)
