/*
 * Request body that accepts an on-demand offer, identified by its push id, together with a
 * latitude and longitude.
 */
package app.ondemand.push

import com.google.gson.annotations.SerializedName

internal data class AcceptOrderRequest(
        @SerializedName("push_id") val pushId: String,
        @SerializedName("latitude") val lat: Double,
        @SerializedName("longitude") val lon: Double
)
