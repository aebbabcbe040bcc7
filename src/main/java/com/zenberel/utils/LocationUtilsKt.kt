/*
 * Extension functions convert a LatLng to a Location or a Location to a GeoPoint, and measure the
 * distance from a Location to a latitude/longitude pair through GeoUtils.
 */
package com.zenberel.utils

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.utils.GeoUtils

/**
 * Преобразует [LatLng] в [Location]
 */
public fun LatLng.toLocation(): Location {
    // Only latitude and longitude are set; other fields keep their defaults.
    return Location("utils").apply {
        latitude = this@toLocation.latitude; longitude = this@toLocation.longitude
    }
}

public fun Location.toGeoPoint(): GeoPoint {
    return GeoPoint(this.latitude, this.longitude)
}

public fun Location.distanceTo(lat: Double, lon: Double): Double {
    return GeoUtils.distance(this.latitude, this.longitude, lat, lon)
}
