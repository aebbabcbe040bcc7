/*
 * Tells the Facebook SDK about app activity: activateApp runs on every activity start and
 * onContextStop on every stop. The remaining callbacks are empty.
 */
package ru.mibetec.model.analytics.systems

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger

internal class FacebookLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
  override fun onActivityStarted(activity: Activity) {
    AppEventsLogger.activateApp(activity.application)
  }

  override fun onActivityStopped(activity: Activity) {
    AppEventsLogger.onContextStop()
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

  override fun onActivityPaused(activity: Activity) {}

  override fun onActivityDestroyed(activity: Activity) {}

  override fun onActivityResumed(activity: Activity) {}

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
