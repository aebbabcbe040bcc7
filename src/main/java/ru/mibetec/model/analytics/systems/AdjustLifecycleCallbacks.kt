/*
 * Forwards activity pause and resume to the Adjust SDK so it can follow app sessions; every other
 * lifecycle callback does nothing.
 */
package ru.mibetec.model.analytics.systems

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust

internal class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
  override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

  override fun onActivityDestroyed(activity: Activity) {}

  /**
   * Runs for every activity, so moving from one activity to another gives Adjust a pause
   * immediately followed by a resume.
   */
  override fun onActivityPaused(activity: Activity) {
    Adjust.onPause()
  }

  override fun onActivityResumed(activity: Activity) {
    Adjust.onResume()
  }

  override fun onActivityStarted(activity: Activity) {}

  override fun onActivityStopped(activity: Activity) {}

  override fun onActivitySaveInstanceState(activity: Activity, savedInstanceState: Bundle) {}
}
