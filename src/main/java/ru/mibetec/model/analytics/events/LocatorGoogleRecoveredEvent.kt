package ru.mibetec.model.analytics.events

/**
 * Repeatable event with no parameters, logged as locator_google_recovered.
 */
object LocatorGoogleRecoveredEvent
  : Event("locator_google_recovered")
