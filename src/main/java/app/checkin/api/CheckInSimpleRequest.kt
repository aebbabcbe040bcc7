/*
 * Body of the simple check-in call; Gson writes each private field under its SerializedName key,
 * and coordinates and compensation minutes may be null.
 */
package app.checkin.api

import com.google.gson.annotations.SerializedName

data class CheckInSimpleRequest(
    @SerializedName("order_id") private val orderId: String,
    @SerializedName("point_id") private val pointId: String,
    @SerializedName("checkin_datetime") private val checkInDateTime: String,
    @SerializedName("latitude") private val lat: Double?,
    @SerializedName("longitude") private val lon: Double?,
    @SerializedName("paid_wait_compensation_minutes") private val paidWaitCompensationMinutes: Int?
)
