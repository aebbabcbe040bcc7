@file:JvmName("ViewAnimationUtilsKt")

package com.zenberel.utils

import android.view.View

/**
 * Already visible views return early, so repeat calls don't restart the fade from zero alpha.
 */
fun View.fadeIn() {
    if (this.visibility == View.VISIBLE) return
    visibility = View.VISIBLE
    alpha = 0f
    // animate() returns the view's shared animator, so setListener(null) drops any listener a
    // prior fadeOut installed.
    this.animate()
        .setDuration(300L)
        .alpha(1f)
        .setListener(null)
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
