package ru.mibetec.model.analytics.screens

/**
 * Reports the screen name demand_heatmap with no parameters.
 */
object DemandHeatmapScreen : Screen {
    override val screenName = "demand_heatmap"
}
