/*
 * Reports a fixed set of event types to the Facebook SDK and ignores properties and screens. The
 * init block initializes the SDK and registers FacebookLifecycleCallbacks, which mark app
 * activation and stop. The AppEventsLogger is created lazily on the first tracked event, after
 * init has already run. trackEvent filters each event by its class before logging its name and
 * parameter bundle.
 */
package ru.mibetec.model.analytics.systems

import android.app.Application
import analytics.properties.AnalyticsProperty
import com.facebook.appevents.AppEventsLogger
import ru.mibetec.model.analytics.events.AppLinkOpenedEvent
import ru.mibetec.model.analytics.events.Event
import ru.mibetec.model.analytics.events.FirstOrderAcceptedEvent
import ru.mibetec.model.analytics.events.FirstOrderCompletedEvent
import ru.mibetec.model.analytics.events.OrderAcceptedEvent
import ru.mibetec.model.analytics.events.OrderCompletedEvent
import ru.mibetec.model.analytics.events.ApprovedEvent
import ru.mibetec.model.analytics.events.RegisteredEvent
import ru.mibetec.model.analytics.events.RegistrationStart
import ru.mibetec.model.analytics.events.RegistrationStepCompleted
import ru.mibetec.model.analytics.screens.Screen

class FacebookAnalytics(private val application: Application) : AnalyticsSystem() {
  /**
   * Membership is checked against the exact runtime class, so subclasses of these events are not
   * sent.
   */
  private val trackedEventTypes = listOf(
    AppLinkOpenedEvent::class,
    RegistrationStart::class,
    RegistrationStepCompleted::class,
    RegisteredEvent::class,
    ApprovedEvent::class,
    FirstOrderAcceptedEvent::class,
    OrderAcceptedEvent::class,
    FirstOrderCompletedEvent::class,
    OrderCompletedEvent::class
  )

  init {
    // The SDK is initialized before the lifecycle callbacks are registered, so those callbacks
    // only ever run against an initialized SDK.
    com.facebook.FacebookSdk.sdkInitialize(application)

    application.registerActivityLifecycleCallbacks(FacebookLifecycleCallbacks())
  }

  private val logger: AppEventsLogger by lazy { AppEventsLogger.newLogger(application) }

  private fun isTracked(event: Event) = event::class in trackedEventTypes

  override fun trackEvent(event: Event) {
    if (isTracked(event)) {
      logger.logEvent(event.name, event.parametersBundle)
    }
  }

  override fun trackProperty(property: AnalyticsProperty) {}

  override fun trackScreen(screen: Screen) {}
}
