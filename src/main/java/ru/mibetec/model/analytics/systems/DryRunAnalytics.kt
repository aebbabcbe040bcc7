/*
 * Sends nothing anywhere; each screen, property and event only produces a verbose log line under
 * one tag, so calls can be checked in the log.
 */
package ru.mibetec.model.analytics.systems

import analytics.properties.AnalyticsProperty
import app.log.Logger
import ru.mibetec.model.analytics.events.Event
import ru.mibetec.model.analytics.screens.Screen

class DryRunAnalytics : AnalyticsSystem() {
  override fun trackProperty(property: AnalyticsProperty) {
    Logger.verboseTagged(TAG, "User property: ${property.key} = ${property.value}")
  }

  override fun trackEvent(event: Event) {
    // Parameters are printed through the collection's own toString, not formatted one by one.
    Logger.verboseTagged(TAG, "Event: ${event.name} params: ${event.parameters}")

  }

  override fun trackScreen(screen: Screen) {
    Logger.verboseTagged(TAG, "Screen: ${screen.screenClass} ${screen.screenName} parameters: ${screen.parameters}")
  }

  companion object {
    private const val TAG = "DryRunAnalytics"
  }
}
