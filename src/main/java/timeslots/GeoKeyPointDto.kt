package timeslots

import gb.c_2

/**
 * Every field is nullable and has no setter, so readers must handle null for each one.
 */
class GeoKeyPointDto {
    @c_2("geo_keypoint_id")
    private var geoKeyPointId: Long? = null

    @c_2("geo_keypoint_name")
    private var geoKeyPointName: String? = null

    @c_2("latitude")
    private var latitude: Double? = null

    @c_2("longitude")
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
