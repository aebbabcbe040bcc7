package ru.mibetec.model.analytics.events

/**
 * Repeatable event with no parameters, logged as locator_google_malfunction.
 */
object LocatorGoogleMalfunctionEvent : Event("locator_google_malfunction")
