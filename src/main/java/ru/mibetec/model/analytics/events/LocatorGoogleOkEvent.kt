package ru.mibetec.model.analytics.events

/**
 * Repeatable event with no parameters, logged under the name locator_google_ok.
 */
object LocatorGoogleOkEvent
  : Event("locator_google_ok")
