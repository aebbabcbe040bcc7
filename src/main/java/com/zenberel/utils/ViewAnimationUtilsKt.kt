@file:JvmName("ViewAnimationUtilsKt")

package com.zenberel.utils

import android.view.View

/**
 * Views that are already visible keep their current alpha, so repeat calls don't restart the fade
 * from zero alpha, and a fadeOut still running is turned back instead of hiding the view.
 */
fun View.fadeIn() {
    if (this.visibility != View.VISIBLE) {
        visibility = View.VISIBLE
        alpha = 0f
    }
    // animate() returns the view's shared animator, so setListener(null) drops any listener a
    // prior fadeOut installed, before alpha() cancels that fade (a cancel would run it).
    this.animate()
        .setListener(null)
        .setDuration(300L)
        .alpha(1f)
        .start()
}

/**
 * Visibility becomes GONE only once the 300 ms fade ends or is cancelled.
 */
fun View.fadeOut() {
    if (this.visibility == View.GONE) return
    this.alpha = 1f
    this.animate()
        .setDuration(300L)
        .alpha(0f)
        .setListener(CallbackAnimatorListener {
            this.visibility = View.GONE
        })
        .start()
}
