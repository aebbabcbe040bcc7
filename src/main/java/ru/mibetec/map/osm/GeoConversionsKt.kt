/*
 * Converts between Google LatLng, osmdroid geo points and the app's Coordinates by copying
 * latitude and longitude unchanged.
 */
package ru.mibetec.map.osm

import com.google.android.gms.maps.model.LatLng
import ru.mibetec.base.utils.Coordinates
import org.osmdroid.util.GeoPoint

fun LatLng.toGeoPoint() = GeoPoint(latitude, longitude)

fun Coordinates.toLatLng() = LatLng(latitude, longitude)

fun org.osmdroid.api.IGeoPoint.toLatLng() = LatLng(latitude, longitude)
