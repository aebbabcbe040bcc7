/*
 * One H3 cell of the surge heatmap: its boundary polygon, center point, surge coefficient and
 * index.
 */
package ru.mibetec.model.heatmap

import ru.mibetec.base.model.location.GeoPoint

data class PriceSurgeHexagon(
        val points: List<GeoPoint>,
        val center: GeoPoint,
        val coefficient: Float,
        override val index: String
) : HexagonItem
