package ru.mibetec.model.analytics.screens

/**
 * Reports the screen name price_surge_heatmap with no parameters.
 */
object PriceSurgeHeatmapScreen : Screen {
    override val screenName = "price_surge_heatmap"
}
