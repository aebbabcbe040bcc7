package ru.mibetec.model.analytics.screens

/**
 * Reports the screen name required_update with no parameters.
 */
object RequiredUpdateScreen : Screen {
    override val screenName = "required_update"
}
