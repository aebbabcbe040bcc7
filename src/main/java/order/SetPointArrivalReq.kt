/*
 * Request body reporting arrival at a point. Unlike StartPointExecutionReq, its coordinates are
 * required.
 */
package order

import com.google.gson.annotations.SerializedName

data class SetPointArrivalReq(
    @SerializedName("point_id") val pointId: String,
    @SerializedName("latitude") val lat: Double,
    @SerializedName("longitude") val lon: Double
)
