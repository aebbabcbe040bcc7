package com.zenberel.utils

import android.app.Activity
import android.view.View
import ru.mibetec.base.utils.hideKeyboard

object KeyboardUtils {

    /** Hides the keyboard shown for the activity's focused view, if any. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        (activity.currentFocus ?: activity.window?.decorView)?.hideKeyboard()
    }

    @JvmStatic
    fun hideKeyboard(view: View?) {
        view?.hideKeyboard()
    }
}
