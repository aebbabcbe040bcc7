/*
 * A horizontal row with small vertical padding, whose weightSum of 6 matches the six weight-1
 * spacers MonthView puts between seven cells.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking.calendar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.delivery.korea.R

internal class WeekRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
  init {
    orientation = HORIZONTAL
    weightSum = 6f
    resources.getDimensionPixelSize(R.dimen.space_small).let {
      setPadding(0, it, 0, it)
    }
  }
}
