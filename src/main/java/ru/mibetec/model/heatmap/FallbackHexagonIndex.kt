/*
 * Never parses or links hexagons: every index gives no points and a centre at 0,0.
 */
package ru.mibetec.model.heatmap

import ru.mibetec.base.model.location.GeoPoint

/**
 * Hexagon index that does nothing
 */
class FallbackHexagonIndex : HexagonIndex {
    /**
     * Because this is false, HeatmapProvider.isHeatmapAvailable returns false and no timed heatmap
     * updates run.
     */
    override val isAvailable = false

    override fun parse(index: String) = emptyList<GeoPoint>()

    override fun areAdjacent(l: HexagonItem, r: HexagonItem): Boolean = false

    override fun centerOf(index: String) = GeoPoint(0.0, 0.0)
}
