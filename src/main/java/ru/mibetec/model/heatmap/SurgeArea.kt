/*
 * A surge coefficient pinned to a center point, exposed as Locatable through that center's
 * coordinates.
 */
package ru.mibetec.model.heatmap

import ru.mibetec.base.model.location.GeoPoint
import ru.mibetec.model.shared.Locatable

data class SurgeArea(val center: GeoPoint, val coefficient: Float) : Locatable {
    override val lat: Double
        get() = center.lat
    override val lon: Double
        get() = center.lon

    /**
     * Uses the default locale, so 1.5f gives "1.5x" or "1,5x" depending on the locale.
     */
    fun formatCoefficient() = "%.1fx".format(coefficient)
}
