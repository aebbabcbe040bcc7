package com.zenberel.utils

import android.content.Context
import org.joda.time.DateTime

/**
 * Moments the location reports send to the server: the last refresh of the available orders and
 * the last entry of the app into the foreground. A moment never recorded reads as the epoch.
 */
object AppTimeUtils {
    private const val PREFS_NAME = "app_times"
    private const val KEY_AVAILABLE_ORDERS_REFRESH = "last_available_orders_refresh_time"
    private const val KEY_APPLICATION_FOREGROUND = "last_application_foreground_time"

    @JvmStatic
    fun getLastAvailableOrdersRefreshTime(context: Context): DateTime = read(context, KEY_AVAILABLE_ORDERS_REFRESH)

    @JvmStatic
    fun getLastApplicationForegroundTime(context: Context): DateTime = read(context, KEY_APPLICATION_FOREGROUND)

    @JvmStatic
    fun setLastAvailableOrdersRefreshTime(context: Context, time: DateTime) = write(context, KEY_AVAILABLE_ORDERS_REFRESH, time)

    @JvmStatic
    fun setLastApplicationForegroundTime(context: Context, time: DateTime) = write(context, KEY_APPLICATION_FOREGROUND, time)

    private fun read(context: Context, key: String): DateTime = DateTime(prefs(context).getLong(key, 0L))

    private fun write(context: Context, key: String, time: DateTime) {
        prefs(context).edit().putLong(key, time.millis).apply()
    }

    private fun prefs(context: Context) = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
