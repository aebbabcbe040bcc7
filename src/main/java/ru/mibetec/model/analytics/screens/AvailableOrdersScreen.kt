package ru.mibetec.model.analytics.screens

/**
 * Reports the screen name available_orders with no parameters.
 */
object AvailableOrdersScreen : Screen {
    override val screenName = "available_orders"
}
