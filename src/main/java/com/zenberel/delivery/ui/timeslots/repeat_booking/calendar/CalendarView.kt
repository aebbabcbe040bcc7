/*
 * Wraps a month selector above a month grid, both inflated from calendar_view. Selector button
 * presses move the grid to the chosen month, baseDay moves both to one month, and the day-state
 * provider, click listener and refresh go straight to the grid, which stores them.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.delivery.korea.R
import time.Clock
import org.joda.time.LocalDate
import org.joda.time.YearMonth

class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * The initial value skips the setter, so no view lookup runs before init inflates the layout.
   */
  var baseDay: LocalDate = Clock.today()
    set(value) {
      field = value
      val month = YearMonth(value)
      findViewById<MonthSelectorView>(R.id.monthSelectorView).currentMonth = month
      // The selector notifies its listener only on button presses, so the grid is set here
      // directly.
      findViewById<MonthView>(R.id.monthView).displayedMonth = month
    }

  var dayStateProvider: (LocalDate) -> DayState
    set(value) {
      findViewById<MonthView>(R.id.monthView).dayStateProvider = value
    }
    get() = findViewById<MonthView>(R.id.monthView).dayStateProvider

  var onDayClickedListener: (LocalDate) -> Unit
    set(value) {
      findViewById<MonthView>(R.id.monthView).onDayClickedListener = value
    }
    get() = findViewById<MonthView>(R.id.monthView).onDayClickedListener

  init {
    LayoutInflater.from(context).inflate(R.layout.calendar_view, this, true)

    findViewById<MonthSelectorView>(R.id.monthSelectorView).onCurrentMonthChangedListener = {
      findViewById<MonthView>(R.id.monthView).displayedMonth =
          it
    }
  }

  fun refresh() = findViewById<MonthView>(R.id.monthView).refreshDayStates()
}
