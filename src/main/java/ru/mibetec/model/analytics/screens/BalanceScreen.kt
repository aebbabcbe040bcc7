package ru.mibetec.model.analytics.screens

/**
 * Reports the screen name balance with no parameters.
 */
object BalanceScreen : Screen {
    override val screenName = "balance"
}
