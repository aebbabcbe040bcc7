/*
 * A snapshot of heatmap hexagons plus the coefficient ceiling, which defaults to no cells and 1.
 */
package ru.mibetec.model.heatmap

data class PriceSurgeState(
        val hexagons: List<PriceSurgeHexagon> = emptyList(),
        val maxPossibleCoefficient: Float = 1f
)
