package com.zenberel.utils

import android.content.Context

/**
 * Allows an action at most once per [intervalMs]. The time of the last action is kept in shared
 * preferences, so the wait also holds across restarts of the screen or the app.
 */
class ActionThrottle(context: Context, private val intervalMs: Long) {
    private val prefs = context.applicationContext.getSharedPreferences("action_throttle", Context.MODE_PRIVATE)

    fun isReady(): Boolean = System.currentTimeMillis() - prefs.getLong(KEY_LAST_ACTION, 0L) >= intervalMs

    fun markActionDone() {
        prefs.edit().putLong(KEY_LAST_ACTION, System.currentTimeMillis()).apply()
    }

    private companion object {
        const val KEY_LAST_ACTION = "last_action_time"
    }
}
