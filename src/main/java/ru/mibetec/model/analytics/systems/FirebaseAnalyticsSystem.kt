/*
 * Sends events, screen views and user properties to Firebase Analytics, with analytics collection
 * switched on when the instance is created. User id and country properties are also written as
 * Crashlytics custom keys so they appear with crash reports.
 */
package ru.mibetec.model.analytics.systems

import android.app.Application
import android.os.Bundle
import analytics.properties.AnalyticsProperty
import analytics.properties.CountryProperty
import analytics.properties.UserIdProperty
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ru.mibetec.model.analytics.events.Event
import ru.mibetec.model.analytics.screens.Screen

class FirebaseAnalyticsSystem(application: Application) : AnalyticsSystem() {
  private val firebaseAnalytics = FirebaseAnalytics.getInstance(application).apply {
    setAnalyticsCollectionEnabled(true)
  }

  override fun trackProperty(property: AnalyticsProperty) {
    // The user id goes through setUserId rather than as a user property, and it is mirrored into
    // Crashlytics.
    if (property is UserIdProperty) {
      firebaseAnalytics.setUserId(property.value)
      FirebaseCrashlytics.getInstance().setCustomKey(property.key, property.value)
    } else {
      firebaseAnalytics.setUserProperty(property.key, property.value)
    }
    // A separate if, not an else branch: a country property is also stored as a user property by
    // the branch above and then added to Crashlytics.
    if (property is CountryProperty) {
      FirebaseCrashlytics.getInstance().setCustomKey(property.key, property.value)
    }
  }

  override fun trackEvent(event: Event) {
    firebaseAnalytics.logEvent(event.name, event.parametersBundle)
  }

  override fun trackScreen(screen: Screen) {
    val bundle = Bundle().apply {
      putString(FirebaseAnalytics.Param.SCREEN_CLASS, screen.screenClass)

      putString(FirebaseAnalytics.Param.SCREEN_NAME, screen.screenName)

      // Added after the class and name, so a screen parameter that uses the same key replaces
      // them.
      putAll(screen.parametersBundle)
    }
    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)

  }
}
