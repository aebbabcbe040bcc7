package com.zenberel.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import org.joda.time.DateTime

/**
 * Keeps ForegroundTimeTracker current: the time is recorded when the app enters or leaves the
 * foreground and while its activities are resumed or paused.
 */
object ForegroundMonitor {

    @JvmStatic
    fun onAppStateChanged(application: Application) {
        ForegroundTimeTracker.setLastForegroundTime(application, DateTime.now())
    }

    @JvmStatic
    fun startMonitoring(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) = onAppStateChanged(application)
            override fun onActivityPaused(activity: Activity) = onAppStateChanged(application)
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
