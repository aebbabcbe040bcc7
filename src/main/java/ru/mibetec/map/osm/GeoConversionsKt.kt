package ru.mibetec.map.osm

import com.google.android.gms.maps.model.LatLng
import geopoint.GeoLocation
import org.osmdroid.util.GeoPoint

/**
 * Only latitude and longitude carry over; no altitude is passed.
 */
fun LatLng.toGeoPoint() = GeoPoint(latitude, longitude)

/**
 * Copies latitude and longitude unchanged.
 */
fun GeoLocation.toLatLng() = LatLng(latitude, longitude)
