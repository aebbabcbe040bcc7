/*
 * Draws the dots as one row centered in the view, with radius and spacing converted from
 * density-independent units to pixels.
 */
package com.zenberel.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A row of dots, one per page; the dot of the selected page is drawn opaque. */
class PageControl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val dotRadius = 4 * resources.displayMetrics.density
    private val dotSpacing = 8 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    /**
     * A new count changes the measured width, so layout is requested as well as a redraw;
     * selectedPage only redraws.
     */
    var pagesCount: Int = 0
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    var selectedPage: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example at density 2: radius 8 and spacing 16, so 3 pages need 3 × 16 + 2 × 16 = 80
        // pixels plus padding.
        val width = paddingLeft + paddingRight + (pagesCount * 2 * dotRadius + maxOf(pagesCount - 1, 0) * dotSpacing).toInt()
        val height = paddingTop + paddingBottom + (2 * dotRadius).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rowWidth = pagesCount * 2 * dotRadius + maxOf(pagesCount - 1, 0) * dotSpacing
        // x starts at the first dot's center, with the row centered in the full view width.
        var x = (width - rowWidth) / 2 + dotRadius
        val y = height / 2f
        for (page in 0 until pagesCount) {
            // A selectedPage outside 0 until pagesCount leaves every dot dimmed.
            paint.alpha = if (page == selectedPage) 255 else 96
            canvas.drawCircle(x, y, dotRadius, paint)
            x += 2 * dotRadius + dotSpacing
        }
    }
}
