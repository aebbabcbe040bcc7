package ru.mibetec.base.model.location

import org.json.JSONObject

/** A point on the map, in degrees. */
data class GeoPoint(
    val lat: Double,
    val lon: Double
) {

    /** From the API's {"lat": .., "lon": ..} object. */
    constructor(json: JSONObject) : this(json.getDouble("lat"), json.getDouble("lon"))
}
