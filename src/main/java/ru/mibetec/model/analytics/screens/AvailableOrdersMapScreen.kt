package ru.mibetec.model.analytics.screens

/**
 * Reports the screen name available_orders_map with no parameters.
 */
object AvailableOrdersMapScreen : Screen {
    override val screenName = "available_orders_map"
}
