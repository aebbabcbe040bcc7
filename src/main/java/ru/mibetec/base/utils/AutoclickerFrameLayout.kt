/*
 * Forwards touch events passing through this layout to AutoClickerDetector without changing normal
 * touch dispatch.
 */
package ru.mibetec.base.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * [FrameLayout], которое определяет, не работает ли на устройстве программа-кликер.
 */
class AutoclickerFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        AutoClickerDetector.onTouchEvent(event)
        // Returning false never intercepts, so the children keep receiving the gesture.
        return false
    }
}
