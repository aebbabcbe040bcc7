/*
 * A LinearLayout whose children can be cut off from touch input through blockTouches.
 */
package ru.mibetec.base.ui.base

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class BaseLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
) {

    /**
     * When [blockTouches] is true, the view will intercept touches
     */
    var blockTouches: Boolean = false

    /**
     * True sends every gesture to this layout's own onTouchEvent instead of its children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return blockTouches || super.onInterceptTouchEvent(ev)
    }
}
