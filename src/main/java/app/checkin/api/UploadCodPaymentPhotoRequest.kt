package app.checkin.api

import gb.c_2

/**
 * Mirrors the back-payment upload body, differing only in the photo key.
 */
class UploadCodPaymentPhotoRequest(
    @c_2("order_id") private val id: String,
    @c_2("lat") private val lat: Double?,
    @c_2("lon") private val lon: Double?,
    @c_2("checkin_datetime") private val checkInDateTime: String,
    @c_2("cod_payment_photo_base64") private val photo: String
)
