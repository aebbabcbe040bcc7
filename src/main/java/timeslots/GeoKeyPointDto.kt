/*
 * Gson-filled holder for one geo key point. Each field stays null when its key is absent from the
 * JSON, and the read-only get-prefixed properties only expose those private fields.
 */
package timeslots

import com.google.gson.annotations.SerializedName

class GeoKeyPointDto {
    @SerializedName("geo_keypoint_id")
    private var geoKeyPointId: Long? = null

    @SerializedName("geo_keypoint_name")
    private var geoKeyPointName: String? = null

    @SerializedName("latitude")
    private var latitude: Double? = null

    @SerializedName("longitude")
    private var longitude: Double? = null

    val getGeoKeyPointId: Long?
        get() = geoKeyPointId

    val getLatitude: Double?
        get() = latitude

    val getLongitude: Double?
        get() = longitude

    val getGeoKeyPointName: String?
        get() = geoKeyPointName
}
