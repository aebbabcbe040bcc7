package ru.mibetec.model.analytics.screens

/**
 * Reports the screen name message with no parameters.
 */
object MessageScreen : Screen {
    override val screenName = "message"
}
