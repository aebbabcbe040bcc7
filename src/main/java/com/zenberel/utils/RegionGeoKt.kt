package com.zenberel.utils

import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.base.utils.GeoUtils
import ru.mibetec.model.region.local.Region

/**
 * Crude check of whether a point is within a radius from the [Region].
 *
 * The point is within a radius from the region if it's within 50km of the region's epicenter.
 */
fun Region.isWithinRadius(latitude: Double, longitude: Double): Boolean =
  GeoUtils.distanceBetween(lat, lon, latitude, longitude) <= 50_000

/**
 * Same 50 km (50_000 m) check, taking a GeoPoint.
 */
fun Region.isPointWithinRadius(point: GeoPoint) = isWithinRadius(point.lat, point.lon)
