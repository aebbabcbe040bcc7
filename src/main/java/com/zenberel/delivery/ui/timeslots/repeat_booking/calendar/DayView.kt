/*
 * One calendar cell that shows a date's day-of-month number. Its DayState sets the text colour,
 * the background and whether taps are accepted, and a tap hands the cell's date to
 * onDayClickedListener, which MonthView fills in.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.delivery.korea.R
import time.Clock
import org.joda.time.LocalDate

class DayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

  private val unimportantTextColor = ContextCompat.getColor(context, R.color.text_unimportant)
  private val primaryTextColor = ContextCompat.getColor(context, R.color.text_primary)

  var onDayClickedListener: (LocalDate) -> Unit = {}

  var day: LocalDate = Clock.today()
    set(value) {
      field = value
      text = "${value.dayOfMonth}"
    }

  var state: DayState = DayState.UNAVAILABLE
    set(value) {
      field = value
      // Only AVAILABLE and SELECTED cells are clickable; UNAVAILABLE and BASE_DAY ignore taps. The
      // default value skips this setter, so a new cell keeps its layout styling until a state is
      // assigned.
      when (value) {
        DayState.UNAVAILABLE -> {
          isClickable = false
          setTextColor(unimportantTextColor)
          background = null
        }
        DayState.BASE_DAY -> {
          isClickable = false
          setTextColor(primaryTextColor)
          background = ContextCompat.getDrawable(context, R.drawable.bg_day_base)
        }
        DayState.AVAILABLE -> {
          isClickable = true
          setTextColor(primaryTextColor)
          background = ContextCompat.getDrawable(context, R.drawable.bg_day_available)
        }
        DayState.SELECTED -> {
          isClickable = true
          setTextColor(primaryTextColor)
          background = ContextCompat.getDrawable(context, R.drawable.bg_day_selected)
        }
      }
    }

  init {
    setOnClickListener(::handleClick)
    // setOnClickListener also marks a view clickable, so this must come after it to keep a fresh
    // cell unclickable, like the UNAVAILABLE default.
    isClickable = false
  }

  private fun handleClick(@Suppress("UNUSED_PARAMETER") v: View) {
    onDayClickedListener.invoke(day)
  }
}
