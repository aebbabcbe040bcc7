/*
 * Turns hexagon index strings into polygons and centres, and tests adjacency.
 */
package ru.mibetec.model.heatmap

import ru.mibetec.base.model.location.GeoPoint

interface HexagonIndex {
    val isAvailable: Boolean
    fun parse(index: String): List<GeoPoint>
    fun centerOf(index: String): GeoPoint

    fun areAdjacent(l: HexagonItem, r: HexagonItem): Boolean
}
