/*
 * Paints the view's background colour over its whole area except a central circle, which leaves a
 * round window. Taps inside that window's bounding square go to a separate hole listener.
 */
package com.zenberel.delivery.ui.timeslots.filter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.min

class OverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val holePath = Path()
    private val holeRect = Rect()

    init {
        // The colour comes from `android:background`, with 0 if none is given. The background is
        // then cleared so only the drawn path shows that colour.
        val attributes = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.background))
        fillPaint.color = attributes.getColor(0, 0)
        attributes.recycle()
        background = null
    }

    private fun updateHoleRect() {
        // The hole is a square centred in the padded area, with sides equal to its shorter edge.
        // For example, 1080×600 with no padding gives a centre of (540, 300), a radius of 300 and
        // bounds from 240..840 by 0..600.
        val outerHeight = height - paddingBottom - paddingTop
        val outerWidth = width - paddingLeft - paddingRight
        val holeCenterY = paddingTop + outerHeight / 2
        val holeCenterX = paddingLeft + outerWidth / 2
        val holeRadius = min(outerHeight, outerWidth) / 2
        holeRect.set(
            holeCenterX - holeRadius,
            holeCenterY - holeRadius,
            holeCenterX + holeRadius,
            holeCenterY + holeRadius
        )
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        updateHoleRect()
        holePath.reset()
        // A clockwise rectangle and a counter-clockwise circle cancel under the winding rule, so
        // the circle is left unfilled.
        holePath.fillType = Path.FillType.WINDING
        holePath.addRect(
            0f, 0f,
            width.toFloat(), height.toFloat(),
            Path.Direction.CW
        )
        holePath.addCircle(
            holeRect.exactCenterX(),
            holeRect.exactCenterY(),
            holeRect.height()/*TODO calculate diagonal instead of the height*/.toFloat() / 2,
            Path.Direction.CCW
        )
        canvas.drawPath(holePath, fillPaint)
    }

    private var onHoleClickListener: (() -> Unit)? = null

    /**
     * A tap inside the hole goes to this listener instead of the view's click listener.
     */
    fun setOnHoleClickListener(listener: () -> Unit) {
        onHoleClickListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = onHoleClickListener
        // The test uses the square bounds, so touches in its corners outside the circle also
        // count. Every event there is consumed, and the listener runs only on ACTION_UP.
        if (listener != null && getHoleRect().contains(event.x.toInt(), event.y.toInt())) {
            if (event.action == MotionEvent.ACTION_UP) listener()
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * Recomputes the bounds from the current size and padding and returns the shared instance,
     * which the next call overwrites.
     */
    fun getHoleRect(): Rect {
        updateHoleRect()
        return holeRect
    }
}
