/*
 * COD payment photo upload body with the same keys as the back-payment one, but a plain class, so
 * no generated equals or toString.
 */
package app.checkin.api

import com.google.gson.annotations.SerializedName

class UploadCodPaymentPhotoRequest(
    @SerializedName("order_id") private val id: String,
    @SerializedName("lat") private val lat: Double?,
    @SerializedName("lon") private val lon: Double?,
    @SerializedName("checkin_datetime") private val checkInDateTime: String,
    @SerializedName("cod_payment_photo_base64") private val photo: String
)
