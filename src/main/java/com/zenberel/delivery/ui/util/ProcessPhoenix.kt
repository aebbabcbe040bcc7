package com.zenberel.delivery.ui.util

import android.content.Context
import android.content.Intent

/**
 * Restarts the app: the launcher activity is started in a fresh task and this process ends, so
 * settings read at start (API override, country) take effect.
 */
object ProcessPhoenix {

    @JvmStatic
    fun restart(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
        Runtime.getRuntime().exit(0)
    }
}
