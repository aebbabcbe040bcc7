/*
 * Back-payment photo upload body; id goes out as order_id, and coordinates use lat and lon keys,
 * not latitude and longitude.
 */
package app.checkin.api

import com.google.gson.annotations.SerializedName

data class UploadBackPaymentPhotoRequest(
    @SerializedName("order_id") private val id: String,
    @SerializedName("lat") private val lat: Double?,
    @SerializedName("lon") private val lon: Double?,
    @SerializedName("checkin_datetime") private val checkInDateTime: String,
    @SerializedName("backpayment_photo_base64") private val photo: String
)
