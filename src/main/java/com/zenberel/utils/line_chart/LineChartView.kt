/*
 * Draws one horizontal bar split into colored segments, one per entry, each as wide as its share
 * of the summed values, with a fixed gap between segments. Setting entries triggers a redraw.
 * onSizeChanged stores a rectangle covering the whole view, and onDraw clips that rounded shape to
 * each segment in turn, so only the far left and far right ends of the whole bar come out rounded.
 */
package com.zenberel.utils.line_chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import chart.LineChartEntry
import ru.mibetec.base.utils.viewDpToPx
import ru.mibetec.base.utils.viewDpToPxInt
import kotlin.math.roundToInt

class LineChartView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    var entries: List<LineChartEntry> = listOf()
        set(value) {
            field = value
            invalidate()
        }

    private val cornerRadius = viewDpToPx(10f)
    private val barSpacing = viewDpToPxInt(3)

    private val paint = Paint().apply { isAntiAlias = true }
    private var bounds: RectF = RectF()

    init {
        if (isInEditMode) {
            entries = listOf(
                LineChartEntry(100.0, Color.parseColor("#FF0000")),
                LineChartEntry(200.0, Color.parseColor("#00FF00")),
                LineChartEntry(300.0, Color.parseColor("#0000FF"))
            )
        }
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        val totalValue = entries.sumOf { it.value }
        // With no positive total nothing is drawn, which also keeps the division below from using
        // a zero total.
        if (totalValue < 1e-10) return

        // Width left for the bars once the gaps between them are taken out
        val width = this.width - barSpacing * (entries.size - 1)
        var xLeft = 0
        entries.forEachIndexed { index, entry ->
            if (entry.value < 1e-10) return@forEachIndexed

            // Example: view width 100, spacing 3, values 100/200/300 leave width 94; the first
            // segment is round(94·1/6)=16, the next starts at 19 and is round(94·2/6)=31, and the
            // last starts at 53 and takes the remaining 47, so rounding never leaves a gap at the
            // right edge.
            val rectWidth = when {
                index == entries.size - 1 -> this.width - xLeft
                else -> (width * (entry.value / totalValue)).roundToInt()
            }
            canvas.save()
            canvas.clipRect(xLeft, 0, xLeft + rectWidth, height)
            paint.color = entry.color
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
            canvas.restore()
            xLeft += rectWidth + barSpacing
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds = RectF(0f, 0f, w.toFloat(), h.toFloat())
    }
}
