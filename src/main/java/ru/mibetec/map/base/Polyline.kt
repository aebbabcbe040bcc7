package ru.mibetec.map.base

import androidx.annotation.ColorInt
import com.google.android.gms.maps.model.LatLng

/**
 * Polyline with color and width
 *
 * @param points List of points
 * @param widthPixels Width of line in pixels
 * @param color Color of line
 */
class Polyline(
    val points: List<LatLng>,
    val widthPixels: Float,
    @ColorInt val color: Int
)
