/*
 * Request body that starts a point. Its coordinates are nullable, so a start can be sent without
 * them.
 */
package order

import com.google.gson.annotations.SerializedName

data class StartPointExecutionReq(
    @SerializedName("point_id") val pointId: String,
    @SerializedName("latitude") val lat: Double?,
    @SerializedName("longitude") val lon: Double?
)
