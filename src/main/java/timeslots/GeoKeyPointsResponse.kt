package timeslots

import gb.c_2

class GeoKeyPointsResponse {

    @c_2("geo_keypoints")
    private var geoKeyPoints: List<GeoKeyPointDto>? = null

    /**
     * Null and an empty list are distinct here, so callers must check both.
     */
    val getGeoKeyPoints: List<GeoKeyPointDto>?
        get() = geoKeyPoints
}
