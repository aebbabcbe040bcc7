/*
 * Bolds a range and returns the receiver for chaining. Start 2 and length 3 cover characters 2 to
 * 4, and text typed at either edge is not bolded.
 */
package com.zenberel.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.style.StyleSpan

fun Spannable.applyBoldSpan(
  spanStart: Int,
  length: Int
): Spannable {
  setSpan(
    StyleSpan(Typeface.BOLD),
    spanStart,
    spanStart + length,
    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
  )
  return this
}
