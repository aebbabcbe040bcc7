package com.zenberel.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Runs a block only when the given context belongs to an activity of the given class, so list
 * items can call back into their host screen.
 */
object ActivityLauncher {

    @JvmStatic
    fun launch(context: Context, activityClass: Class<out Activity>, block: Runnable) {
        runWithActivity(context, activityClass, block)
    }

    @JvmStatic
    fun withActivity(context: Context, activityClass: Class<out Activity>, block: Runnable) {
        runWithActivity(context, activityClass, block)
    }

    @JvmStatic
    fun runWithActivity(context: Context, activityClass: Class<out Activity>, block: Runnable) {
        var current: Context? = context
        while (current is ContextWrapper && current !is Activity) {
            current = current.baseContext
        }
        if (activityClass.isInstance(current)) {
            block.run()
        }
    }
}
