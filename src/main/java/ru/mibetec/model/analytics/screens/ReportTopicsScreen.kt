package ru.mibetec.model.analytics.screens

/**
 * Reports the screen name report_topics with no parameters.
 */
object ReportTopicsScreen : Screen {
    override val screenName = "report_topics"
}
