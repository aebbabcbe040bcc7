/*
 * Provides a ConstraintLayout that can clip itself and its children to a rounded rectangle, and
 * can keep touches from reaching its children. The radius comes from the cornerRadius XML
 * attribute or from the property. onSizeChanged rebuilds the shared clipPath from that radius and
 * the current size. Both draw methods then clip with that path whenever the radius is positive.
 */
package ru.mibetec.base.ui.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.delivery.korea.R

class BaseConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {

    private val sizeChangeListeners = arrayListOf<SizeChangeListener>()

    var cornerRadius: Float = 0f
        set(value) {
            field = value
            // Rebuilds clipPath without waiting for a layout. Before the first layout, width and
            // height are 0, so the path is empty until the real size arrives.
            onSizeChanged(width, height, width, height)
            invalidate()
        }

    var blockTouches: Boolean = false

    private val clipPath = Path()

    init {
        if (attrs != null) {
            val styledAttributes =
                context.obtainStyledAttributes(
                    attrs,
                    R.styleable.BaseConstraintLayout, 0, 0
                )
            // Goes through the setter. getDimensionPixelSize gives whole pixels, so 8dp at density
            // 2 becomes 16f. A missing attribute leaves 0, which means no clipping.
            cornerRadius = styledAttributes.getDimensionPixelSize(
                R.styleable.BaseConstraintLayout_cornerRadius,
                0
            ).toFloat()
            styledAttributes.recycle()
        }
    }

    /**
     * A layout with nothing of its own to draw can have draw() skipped, with only this method
     * called. The children therefore need the clip here as well.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val shouldClip = cornerRadius > 0f
        if (shouldClip) {
            canvas.save()
            canvas.clipPath(clipPath)
        }
        super.dispatchDraw(canvas)
        if (shouldClip) {
            canvas.restore()
        }
    }

    override fun draw(canvas: Canvas) {
        val shouldClip = cornerRadius > 0f
        if (shouldClip) {
            canvas.save()
            canvas.clipPath(clipPath)
        }
        super.draw(canvas)
        if (shouldClip) {
            canvas.restore()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true sends the gesture to this layout's own onTouchEvent. Children get
        // nothing, or ACTION_CANCEL if blocking starts mid-gesture.
        return blockTouches || super.onInterceptTouchEvent(ev)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.reset()
        // For example, radius 16 on a 200x100 view gives a rectangle with 16px rounded corners. At
        // 0 the path stays empty and drawing is not clipped.
        if (cornerRadius > 0f) {
            val rect = RectF(0f, 0f, w.toFloat(), h.toFloat())
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CCW)
        }
        sizeChangeListeners.forEach { it.onSizeChanged(w, h) }
    }

    interface SizeChangeListener {
        fun onSizeChanged(width: Int, height: Int)
    }
}
