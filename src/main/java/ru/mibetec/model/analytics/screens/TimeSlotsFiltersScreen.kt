package ru.mibetec.model.analytics.screens

/**
 * Reports the screen name time_slots_filters with no parameters.
 */
object TimeSlotsFiltersScreen : Screen {
    override val screenName = "time_slots_filters"
}
