/*
 * Cancels a drag in a RecyclerView that scrolls on one axis when the finger started moving mostly
 * across that axis. As an item touch listener it records the active pointer's start position on
 * down events and updates the offset from it on each move until a drag begins. As a scroll
 * listener it reads that offset when the state goes from idle to dragging and calls stopScroll if
 * the cross-axis part is larger. Both roles must be registered on the same RecyclerView, because
 * they share the pointer and delta fields.
 */
package ru.mibetec.base.utils

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/** Locks either horizontal or vertical scroll based on gesture direction */
internal class ScrollDirectionLock() : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {
    /**
     * Last state seen by onScrollStateChanged; the initial 0 equals SCROLL_STATE_IDLE.
     */
    private var scrollState = 0
    private var activePointerId = -1
    private var initialX = 0
    private var initialY = 0
    private var deltaX = 0
    private var deltaY = 0

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = e.getPointerId(0)
                // Adding 0.5 before toInt rounds a non-negative coordinate to the nearest pixel,
                // e.g. 10.6 becomes 11.
                initialX = (e.x + 0.5f).toInt()
                initialY = (e.y + 0.5f).toInt()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex = e.actionIndex
                activePointerId = e.getPointerId(actionIndex)
                initialX = (e.getX(actionIndex) + 0.5f).toInt()
                initialY = (e.getY(actionIndex) + 0.5f).toInt()
            }
            MotionEvent.ACTION_MOVE ->
                (e.findPointerIndex(activePointerId)).let { pointIndex ->
                    if (pointIndex >= 0) {
                        // Deltas stop updating once dragging starts, so they keep the motion that
                        // started the drag.
                        if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                            val x = (e.getX(pointIndex) + 0.5f).toInt()
                            val y = (e.getY(pointIndex) + 0.5f).toInt()
                            deltaX = x - initialX
                            deltaY = y - initialY
                        }
                    }
                }
        }
        // Always returns false, so the RecyclerView keeps handling every gesture itself and
        // onTouchEvent is never routed here.
        return false
    }

    // region Unimplemented members
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit
    override fun onRequestDisallowInterceptTouchEvent(value: Boolean) = Unit
    // endregion

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val prevState = scrollState
        scrollState = newState

        if (prevState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            val layoutManager = recyclerView.layoutManager ?: return
            val isHorizontal = layoutManager.canScrollHorizontally()
            val isVertical = layoutManager.canScrollVertically()

            // Lists that scroll on both axes or on neither are left alone. For example, a
            // horizontal list with deltaX 5 and deltaY -20 stops scrolling because 20 > 5.
            if (isHorizontal != isVertical) {
                // The gesture went mostly across the list's scroll direction
                val shouldStopScroll = (isHorizontal && abs(deltaY) > abs(deltaX)) ||
                        (isVertical && abs(deltaX) > abs(deltaY))

                if (shouldStopScroll) {
                    recyclerView.stopScroll()
                }
            }
        }
    }
}
