package ru.mibetec.map.base

import ru.mibetec.model.shared.Locatable

/**
 * Marker can be drawn on map
 *
 * @param markerImage Image to use for drawing
 * @param z z-index of marker
 */
open class MapMarker(
    val image: MarkerImage,
    override val lat: Double,
    override val lon: Double,
    val zIndex: Float = Float.MAX_VALUE // on top of other markers
) : Locatable
