/*
 * Tests whether a touch falls on a view by comparing the touch's rounded screen coordinates with
 * the view's screen rectangle.
 */
@file:JvmName("MotionEventUtilsKt")

package com.zenberel.utils

import android.view.MotionEvent
import android.view.View

public fun MotionEvent.isTouchInsideView(view: View): Boolean {
    val x = Math.round(this.getRawX())
    val y = Math.round(this.getRawY())
    val coordinates = IntArray(2)
    view.getLocationOnScreen(coordinates)
    val leftEdge = coordinates[0]
    val topEdge = coordinates[1]
    val rightEdge = leftEdge + view.getWidth()
    val bottomEdge = topEdge + view.getHeight()
    // The edges are inclusive, so a touch exactly on the right or bottom edge counts as inside.
    return x >= leftEdge && x <= rightEdge && y >= topEdge && y <= bottomEdge
}
