/*
 * Adapts an H3Core to HexagonIndex. Adjacency is checked with the H3 neighbor test, and string
 * indexes are turned into a center GeoPoint or a list of boundary GeoPoints.
 */
package ru.mibetec.model.heatmap

import com.uber.h3core.H3Core
import ru.mibetec.base.model.location.GeoPoint

/**
 * A wrapper for a H3 core.
 */
class H3HexagonGrid(
        private val core: H3Core
) : HexagonIndex {

    /**
     * This is a constant true, so isAvailable always reports the grid as usable.
     */
    private val enabled = true

    override val isAvailable get() = enabled

    override fun areAdjacent(l: HexagonItem, r: HexagonItem) = core.h3IndexesAreNeighbors(l.index, r.index)

    override fun centerOf(index: String): GeoPoint {
        val center = core.h3ToGeo(index)
        return GeoPoint(center.lat, center.lng)
    }

    override fun parse(index: String): List<GeoPoint> {
        val boundaries = core.h3ToGeoBoundary(index)
        return boundaries.map {
            GeoPoint(it.lat, it.lng)
        }
    }
}
