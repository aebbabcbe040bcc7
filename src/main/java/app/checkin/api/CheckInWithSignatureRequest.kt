package app.checkin.api

import gb.c_2

/**
 * The signature image is sent inline as a Base64 string and, unlike the recipient fields, is
 * required.
 */
data class CheckInWithSignatureRequest(
    @c_2("order_id") private val orderId: String,
    @c_2("point_id") private val pointId: String,
    @c_2("checkin_datetime") private val checkInDateTime: String,
    @c_2("latitude") private val lat: Double?,
    @c_2("longitude") private val lon: Double?,
    @c_2("recipient_position") private val recipientPosition: String?,
    @c_2("recipient_full_name") private val recipientFullName: String?,
    @c_2("paid_wait_compensation_minutes") private val paidWaitCompensationMinutes: Int?,
    @c_2("signature_photo_base64") private val signatureBase64: String
)
