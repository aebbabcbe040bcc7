/*
 * Maps demand levels and surge coefficients to fixed drawing weights.
 */
package ru.mibetec.model.heatmap

fun DemandHexagon.demandLevelWeight(): Float =
    when (type) {
        HexagonDemandType.NO -> 0.0f
        HexagonDemandType.LOW -> 0.25f
        HexagonDemandType.HIGH -> 0.75f
    }

fun PriceSurgeHexagon.surgeWeight(maxPossibleCoefficient: Float): Float {
    // Splits the range from 1 to the maximum into three equal bands: with a maximum of 4,
    // coefficients up to 2 weigh 0.15, up to 3 weigh 0.35 and above 3 weigh 0.65.
    val uniformRange = (maxPossibleCoefficient - 1) / 3
    return when {
        coefficient <= uniformRange + 1.0 -> 0.15f
        coefficient <= uniformRange * 2.0 + 1.0 -> 0.35f
        else -> 0.65f
    }
}
