package ru.mibetec.map.base

import androidx.annotation.ColorInt
import ru.mibetec.base.model.location.GeoPoint

/**
 * Geographic polygon with background color
 *
 * @param points List of GeoPoint
 * @param bgColorInt Background color
 */
class ColoredPolygon(
    val points: List<GeoPoint>,
    @ColorInt val bgColor: Int
)
