/*
 * Request body that rejects an on-demand offer by push id, together with a latitude and longitude.
 */
package app.ondemand.push

import com.google.gson.annotations.SerializedName

internal data class RejectOrderRequest(
        @SerializedName("push_id") val pushId: String,
        @SerializedName("latitude") val lat: Double,
        @SerializedName("longitude") val lon: Double
)
