/*
 * Gson wrapper for the geo_keypoints array; it is null when that key is missing.
 */
package timeslots

import com.google.gson.annotations.SerializedName

class GeoKeyPointsResponse {

    @SerializedName("geo_keypoints")
    private var geoKeyPoints: List<GeoKeyPointDto>? = null

    val getGeoKeyPoints: List<GeoKeyPointDto>?
        get() = geoKeyPoints
}
