package ru.mibetec.model.analytics.screens

/**
 * Constants report lowercased names: calendar and timeslots_list.
 */
enum class TimeslotsScreens : Screen {
    CALENDAR, TIMESLOTS_LIST;

    override val screenName get() = name.lowercase()
}
