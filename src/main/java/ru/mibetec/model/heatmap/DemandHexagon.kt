/*
 * Pairs a hexagon's polygon points with its demand level.
 */
package ru.mibetec.model.heatmap

import ru.mibetec.base.model.location.GeoPoint

data class DemandHexagon(val points: List<GeoPoint>, val type: HexagonDemandType)
