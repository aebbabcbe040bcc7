/*
 * Opens the QIWI app by the package name given to both calls. If no launch intent exists or
 * starting the app throws, it opens that package's store page instead.
 */
package com.zenberel.delivery.ui.orders

import android.content.Context
import app.log.Logger
import ru.mibetec.base.utils.AppStoreLauncher

object QiwiLauncher {

    fun launch(context: Context) {
        var successfull = false
        val launchIntent = context.packageManager.getLaunchIntentForPackage("ru.mw")
        try {
            if (launchIntent != null) {
                context.startActivity(launchIntent)
                successfull = true
            }
        } catch (ex: Exception) {
            // The failure is only logged. The flag stays false, so the store page opens next.
            Logger.errorWithStackTrace("Failed to launch qiwi", ex)
        }

        if (!successfull) {
            AppStoreLauncher.openStorePage(context, "ru.mw")
        }
    }
}
