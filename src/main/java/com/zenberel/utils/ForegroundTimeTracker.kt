/*
 * Stores the moment as epoch milliseconds in a private preferences file and reads it back as a
 * DateTime.
 */
package com.zenberel.utils

import android.content.Context
import org.joda.time.DateTime

/** The last moment the app was seen in the foreground; null until first recorded. */
object ForegroundTimeTracker {
    private const val PREFS_NAME = "foreground_time"
    private const val KEY_LAST_FOREGROUND = "last_foreground_time"

    @JvmStatic
    fun getLastForegroundTime(context: Context): DateTime? {
        val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // contains is checked first so a never-written key returns null rather than the epoch that
        // the 0L default would produce.
        return if (prefs.contains(KEY_LAST_FOREGROUND)) DateTime(prefs.getLong(KEY_LAST_FOREGROUND, 0L)) else null
    }

    @JvmStatic
    fun setLastForegroundTime(context: Context, time: DateTime) {
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putLong(KEY_LAST_FOREGROUND, time.millis).apply()
    }
}
