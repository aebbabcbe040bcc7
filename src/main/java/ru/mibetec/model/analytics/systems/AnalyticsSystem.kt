/*
 * Common contract for every analytics backend: screens, user properties and events. An
 * implementation may ignore any of the three by leaving the method body empty.
 */
package ru.mibetec.model.analytics.systems

import analytics.properties.AnalyticsProperty
import ru.mibetec.model.analytics.events.Event
import ru.mibetec.model.analytics.screens.Screen

abstract class AnalyticsSystem {
  abstract fun trackScreen(screen: Screen)
  abstract fun trackProperty(property: AnalyticsProperty)
  abstract fun trackEvent(event: Event)
}
