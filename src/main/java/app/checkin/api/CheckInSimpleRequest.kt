package app.checkin.api

import gb.c_2

/**
 * The only commit body with no recipient details or proof; coordinates and compensation minutes
 * may be null.
 */
data class CheckInSimpleRequest(
    @c_2("order_id") private val orderId: String,
    @c_2("point_id") private val pointId: String,
    @c_2("checkin_datetime") private val checkInDateTime: String,
    @c_2("latitude") private val lat: Double?,
    @c_2("longitude") private val lon: Double?,
    @c_2("paid_wait_compensation_minutes") private val paidWaitCompensationMinutes: Int?
)
