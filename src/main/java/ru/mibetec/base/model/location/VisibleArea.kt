/*
 * Describes a map area by center, radius and zoom. A point is inside only if it lies strictly less
 * than radius meters from the center.
 */
package ru.mibetec.base.model.location

import android.location.Location

data class VisibleArea(
    val center: Location,
    val radius: Double,
    val zoom: Float
) {
    fun containsPoint(point: GeoPoint): Boolean {
        val location = Location("mock")
        location.latitude = point.lat
        location.longitude = point.lon

        return center.distanceTo(location) < radius
    }
}
