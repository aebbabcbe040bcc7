/*
 * Adapts Animator.AnimatorListener to a single callback that fires when an animation ends or is
 * cancelled.
 */
package com.zenberel.utils

import android.animation.Animator

class CallbackAnimatorListener(
    private val onAnimationComplete: () -> Unit
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
        // do nothing
    }

    override fun onAnimationEnd(animation: Animator) {
        onAnimationComplete()
    }

    /**
     * Cancel runs the same callback, so the completion action still happens when the animation is
     * stopped early.
     */
    override fun onAnimationCancel(animation: Animator) {
        onAnimationComplete()
    }

    override fun onAnimationStart(animation: Animator) {
        // do nothing
    }
}
