/*
 * Draws a primary-button background with a strip cut off its right side; the strip's width follows
 * clipPercent, and each change to that value triggers a redraw.
 */
package com.zenberel.delivery.ui.order_popup.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.delivery.korea.R
import math.roundFloatToInt

/**
 * Displays its background drawable clipped from the right.
 * i.e. background fills the box from the left bound over (1 - [clipPercent]) of its width
 */
class ClippedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    private val backgroundDrawable: Drawable = context.getDrawable(R.drawable.bg_primary_button)!!
    private val clipRect = Rect()
    private val clipPath = Path()

    var clipPercent: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    init {
        // Clears the skip-drawing flag so onDraw is called even though the view has no background
        // of its own.
        setWillNotDraw(false)
        // Puts the drawable in the enabled state, so a state-dependent drawable shows its enabled
        // look.
        backgroundDrawable.setState(intArrayOf(android.R.attr.state_enabled))
    }

    override fun onDraw(canvas: Canvas) {
        clipPath.reset()
        canvas.getClipBounds(clipRect)
        // The drawable gets the full bounds before the rect is narrowed, so it is cut off rather
        // than squeezed.
        backgroundDrawable.bounds = clipRect
        val width = clipRect.width()
        // For example, width 200 and clipPercent 0.25 give 200 - round(150) = 50, so the right
        // edge moves in by 50 px.
        val leftClipOffset = width - roundFloatToInt((1f - clipPercent) * width)
        // A clipPercent of 0 or below gives an offset of 0 or less, and the full area stays
        // visible.
        if (leftClipOffset > 0) {
            clipRect.set(clipRect.left, clipRect.top, clipRect.right - leftClipOffset, clipRect.bottom)
        }
        clipPath.addRect(
            clipRect.left.toFloat(),
            clipRect.top.toFloat(),
            clipRect.right.toFloat(),
            clipRect.bottom.toFloat(),
            Path.Direction.CW
        )
        // Save and restore keep the clip from carrying over to later drawing on this canvas.
        canvas.save()
        canvas.clipPath(clipPath)
        backgroundDrawable.draw(canvas)
        canvas.restore()
    }
}
