/*
 * Extends the osmdroid map view with a flag that shows whether a touch is in progress, and with
 * listeners for gesture end and resize. Every event is still passed on to the base map. Listeners
 * can only be added, and a listener added twice is called twice.
 */
package ru.mibetec.map.osm

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import org.osmdroid.views.MapView

class OsmMapView(context: Context?, attrs: AttributeSet?) : MapView(context, attrs) {

    private var touchInProgress = false
    private val touchListeners = mutableListOf<OnMapTouchListener>()
    private val sizeChangedListeners = mutableListOf<OnSizeChangedListener>()

    fun addTouchListener(listener: OnMapTouchListener) {
        touchListeners.add(listener)
    }

    fun addSizeChangedListener(listener: OnSizeChangedListener) {
        sizeChangedListeners.add(listener)
    }

    fun isTouchInProgress() = touchInProgress

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sizeChangedListeners.forEach { it.onSizeChanged(w, h) }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            // Stops parent views from intercepting the rest of this gesture; the block below
            // allows interception again on up or cancel.
            requestDisallowInterceptTouchEvent(true)
            touchInProgress = true
        } else if (event?.action == MotionEvent.ACTION_CANCEL || event?.action == MotionEvent.ACTION_UP) {
            requestDisallowInterceptTouchEvent(false)
            touchInProgress = false
            // Runs on cancel as well as on up, so listeners cannot tell a finished gesture from an
            // aborted one.
            touchListeners.forEach { it.onTouchEnded() }
        }
        return super.onTouchEvent(event)
    }

    interface OnMapTouchListener {
        fun onTouchEnded()
    }

    interface OnSizeChangedListener {
        fun onSizeChanged(width: Int, height: Int)
    }
}
