/*
 * Builds a Google LatLng from the point's geographic latitude and longitude.
 */
package ru.mibetec.map.kakao

import com.google.android.gms.maps.model.LatLng
import net.daum.mf.map.api.MapPoint

fun MapPoint.toLatLng() = LatLng(mapPointGeoCoord.latitude, mapPointGeoCoord.longitude)
