package app.checkin.api

import gb.c_2

/**
 * Uses "lat"/"lon" keys, unlike the "latitude"/"longitude" keys in check-in bodies.
 */
data class UploadBackPaymentPhotoRequest(
    @c_2("order_id") private val id: String,
    @c_2("lat") private val lat: Double?,
    @c_2("lon") private val lon: Double?,
    @c_2("checkin_datetime") private val checkInDateTime: String,
    @c_2("backpayment_photo_base64") private val photo: String
)
