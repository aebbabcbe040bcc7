/*
 * Provides a FrameLayout that can clip itself and its children to rounded corners and can take
 * over all touches from its children. When blocking is on, onInterceptTouchEvent also runs a
 * callback at the start of each gesture. Every size change rebuilds the clip path from
 * cornerRadius and then tells the registered listeners the new width and height. Both draw methods
 * use that path only while the radius is positive.
 */
package ru.mibetec.base.ui.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.delivery.korea.R

/**
 * A layout that intercepts touches and invokes the given callback
 */
open class BaseFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context, attrs, defStyleAttr
) {

    private val sizeChangeListeners = arrayListOf<SizeChangeListener>()

    /**
     * Private, so only the XML attribute in init sets it. The setter rebuilds clipPath at the
     * current size, which is 0x0 before the first layout.
     */
    private var cornerRadius: Float = 0f
        set(value) {
            field = value
            onSizeChanged(width, height, width, height)
            invalidate()
        }

    /**
     * When true, the view will intercept touches and invoke [onTouchIntercepted].
     */
    var blockingTouches: Boolean = false

    /**
     * When [blockingTouches] is true, this callback will be invoked on the down event instead of
     * delivering the touch event to the children.
     */
    var onTouchIntercepted: () -> Unit = { }

    private val clipPath = Path()

    init {
        if (attrs != null) {
            val styledAttributes =
                context.obtainStyledAttributes(
                    attrs,
                    R.styleable.BaseFrameLayout, 0, 0
                )
            cornerRadius = styledAttributes.getDimensionPixelSize(
                R.styleable.BaseFrameLayout_cornerRadius, 0
            ).toFloat()
            styledAttributes.recycle()
        }
    }

    /**
     * Listeners run in insertion order, after clipPath has been rebuilt. A listener added twice is
     * called twice.
     */
    fun addSizeChangeListener(listener: SizeChangeListener) {
        sizeChangeListeners.add(listener)
    }

    /**
     * Views with nothing of their own to draw may have only this method called, not draw(). The
     * children therefore need the clip here too.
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

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN fires the callback, so it runs once per gesture. After intercepting the
        // down, the framework sends the rest of that gesture to onTouchEvent without asking here
        // again.
        if (blockingTouches && ev.action == MotionEvent.ACTION_DOWN) {
            onTouchIntercepted()
        }
        // If blocking turns on mid-gesture, the next event is intercepted and children get
        // ACTION_CANCEL. The callback does not run in that case.
        if (blockingTouches) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.reset()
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
