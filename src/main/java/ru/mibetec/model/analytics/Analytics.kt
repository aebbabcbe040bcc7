/*
 * Sends analytics calls to a fixed list of systems that init builds, so init must run before any
 * other call because systems is lateinit. logEvent filters each event by its Behavior. SINGLE
 * events are remembered in shared preferences across launches, SINGLE_PER_LAUNCH events are kept
 * in an in-memory set, and REPEATABLE events always pass. setUserProperty and setScreen forward
 * only changes: each property is compared with the last value stored for its key, and each screen
 * with the last screen sent.
 */
package ru.mibetec.model.analytics

import android.app.Application
import android.content.Context
import androidx.core.content.edit
import app.base.BaseApplication
import analytics.properties.AnalyticsProperty
import config.ApiSettings
import ru.mibetec.model.analytics.events.Event
import ru.mibetec.model.analytics.events.Event.Behavior
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.systems.AdjustAnalytics
import ru.mibetec.model.analytics.systems.AnalyticsSystem
import ru.mibetec.model.analytics.systems.DryRunAnalytics
import ru.mibetec.model.analytics.systems.FacebookAnalytics
import ru.mibetec.model.analytics.systems.FirebaseAnalyticsSystem
import ru.mibetec.model.attribution.AttributionTracker

object Analytics {
  private lateinit var systems: List<AnalyticsSystem>
  private var screen: Screen? = null
  private val preferences by lazy {
    BaseApplication.getApplication().getSharedPreferences("analytics", Context.MODE_PRIVATE)
  }
  private val singlePerLaunchEvents = hashSetOf<String>()
  private val userProperties = linkedSetOf<AnalyticsProperty>()

  @JvmStatic
  fun init(
    application: Application,
    attributionProvider: AttributionTracker
  ) {
    systems = mutableListOf<AnalyticsSystem>().apply {
      add(DryRunAnalytics())

      // The Facebook system is added only when the build is not production.
      if (!ApiSettings.isProduction) {
        add(FacebookAnalytics(application))
      }

      add(FirebaseAnalyticsSystem(application))
      add(AdjustAnalytics(application, attributionProvider))
    }.toList()
  }

  private fun recordEvent(event: Event) {
    when (event.behavior) {
      Behavior.SINGLE -> preferences.edit { putBoolean(event.name, true) }
      Behavior.SINGLE_PER_LAUNCH -> singlePerLaunchEvents.add(event.name)
      else -> {} // do nothing
    }
  }

  @JvmStatic
  fun setUserProperty(property: AnalyticsProperty) {
    // For a key not seen before, the lookup yields null, so the property is forwarded unless its
    // own value is also null.
    if (userProperties.find { it.key == property.key }?.value == property.value) {
      // do nothing because user property has not actually changed
      return
    } else {
      // Removing by key before adding keeps at most one entry per key, and the newest entry goes
      // to the end of the linked set.
      userProperties.removeAll { it.key == property.key }
      userProperties.add(property)
      systems.forEach { it.trackProperty(property) }
    }
  }

  private fun isAllowed(event: Event) =
    when (event.behavior) {
      Behavior.REPEATABLE -> true
      Behavior.SINGLE -> !preferences.getBoolean(event.name, false)
      Behavior.SINGLE_PER_LAUNCH -> !singlePerLaunchEvents.contains(event.name)
    }

  @JvmStatic
  fun logEvent(event: Event) {
    if (isAllowed(event)) {
      // Recording happens before dispatch, so the next SINGLE or SINGLE_PER_LAUNCH call with the
      // same name is rejected by isAllowed.
      recordEvent(event)
      systems.forEach { it.trackEvent(event) }
    }
  }

  @JvmStatic
  fun setScreen(screen: Screen) {
    if (screen != this.screen) {
      this.screen = screen
      systems.forEach { it.trackScreen(screen) }
    }
  }
}
