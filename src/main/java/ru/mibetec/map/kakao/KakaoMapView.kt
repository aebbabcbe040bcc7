/*
 * Counts the Kakao map views attached to a window in a counter shared by all instances, and
 * reports the map engine as active when that count is above zero or when the library's private
 * static flag is set. Size changes go to an optional callback after the base view has handled
 * them.
 */
package ru.mibetec.map.kakao

import android.content.Context
import android.util.AttributeSet
import java.util.concurrent.atomic.AtomicInteger
import net.daum.mf.map.api.MapView

class KakaoMapView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MapView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Looked up once, on first use; get(null) reads it as a static field, and the cast in
         * isMapEngineActive expects it to hold a boolean.
         */
        private val mapEngineIsActivePrivateField by lazy {
            MapView::class.java.getDeclaredField("MapEngineIsActive").apply {
                isAccessible = true
            }
        }

        // Количество карт, прикреплённых к окну
        private var activeMapViewCount = AtomicInteger(0)

        fun isMapEngineActive(): Boolean = (mapEngineIsActivePrivateField.get(null) as Boolean)
                || activeMapViewCount.get() > 0
    }

    var onSizeChangedListener: (() -> Unit)? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        activeMapViewCount.incrementAndGet()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Every attach is paired with this decrement, so the count reaches zero only after all
        // attached views have been detached.
        activeMapViewCount.decrementAndGet()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        onSizeChangedListener?.invoke()
    }
}
