/*
 * Wraps an already started ValueAnimator that turns a list of views from one angle to another over
 * 300 ms. The private constructor means instances come only from start, whose returned handle lets
 * callers check isRunning or cancel.
 */
package com.zenberel.delivery.ui.camera

import android.animation.ValueAnimator
import android.view.View

/**
 * Turns the camera controls from one angle to another; [start] begins it at once.
 */
class RotationAnimation private constructor(private val animator: ValueAnimator) {

    fun isRunning(): Boolean = animator.isRunning

    fun cancel() {
        animator.cancel()
    }

    companion object {
        private const val DURATION_MS = 300L

        @JvmStatic
        fun start(views: List<View>, fromDegrees: Float, toDegrees: Float): RotationAnimation {
            val animator = ValueAnimator.ofFloat(fromDegrees, toDegrees).setDuration(DURATION_MS)
            animator.addUpdateListener { animation ->
                val rotation = animation.animatedValue as Float
                views.forEach { it.rotation = rotation }
            }
            animator.start()
            return RotationAnimation(animator)
        }
    }
}
