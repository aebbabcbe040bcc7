/*
 * Opens an external app by its package name if it can be launched; otherwise it opens that
 * package's store page.
 */
package com.zenberel.delivery.ui.profile.self_employed

import android.content.Context
import app.log.Logger
import ru.mibetec.base.utils.AppStoreLauncher

object TaxAppLauncher {
    @Suppress("TooGenericExceptionCaught")
    fun launchTaxApp(context: Context) {
        val packageName = "com.gnivts.selfemployed"
        var launched = false
        val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
        if (launchIntent != null) {
            // The start can still throw even with an intent; the error is logged and the store
            // fallback runs.
            try {
                context.startActivity(launchIntent)
                launched = true
            } catch (e: Exception) {
                Logger.errorWithStackTrace("Failed to launch my tax app", e)
            }
        }
        // Covers both an app that is not installed (null intent) and a launch that failed.
        if (!launched) {
            AppStoreLauncher.openStorePage(context, packageName)
        }
    }
}
