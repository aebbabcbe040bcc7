package app.checkin.api

import gb.c_2

/**
 * The place photo is sent inline as a Base64 string, so the body grows with image size.
 */
data class CheckInWithPhotoRequest(
    @c_2("order_id") private val orderId: String,
    @c_2("point_id") private val pointId: String,
    @c_2("checkin_datetime") private val checkInDateTime: String,
    @c_2("latitude") private val lat: Double?,
    @c_2("longitude") private val lon: Double?,
    @c_2("recipient_position") private val recipientPosition: String?,
    @c_2("recipient_full_name") private val recipientFullName: String?,
    @c_2("paid_wait_compensation_minutes") private val paidWaitCompensationMinutes: Int?,
    @c_2("place_photo_base64") private val placePhotoBase64: String
)
