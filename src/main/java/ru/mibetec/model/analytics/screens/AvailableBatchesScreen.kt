package ru.mibetec.model.analytics.screens

/**
 * Reports the screen name available_batches with no parameters.
 */
object AvailableBatchesScreen : Screen {
    override val screenName = "available_batches"
}
