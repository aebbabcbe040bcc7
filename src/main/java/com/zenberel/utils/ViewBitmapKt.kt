/*
 * Renders a view off-screen by measuring it at its wanted size, laying it out at the origin, and
 * drawing it onto a new ARGB_8888 bitmap.
 */
package com.zenberel.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

fun View.toBitmap(): Bitmap {
  measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
  // A view that measures to zero width or height makes createBitmap throw
  // IllegalArgumentException.
  val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
  val canvas = Canvas(bitmap)
  layout(0, 0, measuredWidth, measuredHeight)
  draw(canvas)
  return bitmap
}
