package ru.mibetec.model.analytics.events

/**
 * Repeatable event with no parameters, logged as locator_google_consistent_malfunction.
 */
object LocatorGoogleConsistentMalfunctionEvent
  : Event("locator_google_consistent_malfunction")
