/*
 * Draws one month as a weekday header over six week rows of seven cells separated by weighted
 * spacers. Setting displayedMonth moves every day cell into a reuse pool, then fills rows from the
 * week that holds the 1st. Dates inside the month get a DayView styled by dayStateProvider, and
 * other dates get blank 40dp placeholders. refreshDayStates re-queries the provider for the cells
 * on screen.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.delivery.korea.R
import time.Clock
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.utils.viewDpToPxInt
import java.util.Calendar
import org.joda.time.LocalDate
import org.joda.time.YearMonth

class MonthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  var dayStateProvider: (LocalDate) -> DayState = { DayState.UNAVAILABLE }

  var onDayClickedListener: (LocalDate) -> Unit = {}

  private val weekRows = arrayListOf<WeekRow>()
  private val dayViews = arrayListOf<DayView>()
  private val recycledDayViews = arrayListOf<DayView>()
  private val inflater = LayoutInflater.from(context)
  /**
   * The locale sets both the week's first day and the header's weekday names, so it must be
   * initialized before firstDayOfWeek reads it.
   */
  private val locale = CountryProvider.instance().currentCountry().systemLocale

  // Calendar's first day of week converted to Joda's day-of-week numbering
  val firstDayOfWeek = when (Calendar.getInstance(locale).firstDayOfWeek) {
    // Any other first day makes error() throw IllegalStateException during construction.
    Calendar.MONDAY -> 1
    Calendar.SATURDAY -> 6
    Calendar.SUNDAY -> 7
    else -> error("Unexpected first day of week")
  }

  /**
   * The month this view is displaying.
   */
  var displayedMonth: YearMonth = YearMonth.now()
    set(value) {
      field = value
      // Recycling comes first because it detaches each cell from its row, and adding a cell that
      // still has a parent would throw.
      recycleDayViews()
      populateDays()
    }

  init {
    orientation = VERTICAL
    addWeekdayHeader()
    addWeekRows()
    recycleDayViews()
    populateDays()
  }

  private fun populateDays() {
    val startOfMonth = displayedMonth.toLocalDate(1)
    val endOfMonth = displayedMonth.plusMonths(1).toLocalDate(1)
    var currentDate = alignToWeekStart(startOfMonth)
    // Six rows cover any month: at most six leading days plus 31 days is 37 cells, within 42.
    for (rowIdx in 0 until 6) {
      val row = weekRows[rowIdx]
      row.visibility = View.VISIBLE
      for (columnIdx in 0 until 7) {
        if (!currentDate.isBefore(startOfMonth) && currentDate.isBefore(endOfMonth)) {
          // Current date is inside the target month
          val dayView = obtainRecycledDayView() ?: createDayView(row)
          dayView.day = currentDate
          dayView.state = dayStateProvider.invoke(currentDate)
          dayViews.add(dayView)
          row.addView(dayView)
        } else {
          // Current date is outside the target month
          row.addView(View(context), viewDpToPxInt(40), viewDpToPxInt(40))
        }
        // Six weight-1 spacers share the row's spare width, matching WeekRow's weightSum of 6.
        if (columnIdx != 6) {
          row.addView(
              View(context),
              LinearLayout.LayoutParams(0, 0).apply {
                weight = 1f
              }
          )
        }
        currentDate = currentDate.plusDays(1)
      }
      // With Monday first, February 2021 starts on a Monday and its 28 days fill four rows
      // exactly, so rows five and six stay hidden. March 2020 starts on a Sunday, so six February
      // days push its 30th and 31st into a sixth row.
      if (!currentDate.isBefore(endOfMonth)) {
        break
      }
    }
  }

  private fun addWeekdayHeader() {
    val header = WeekRow(context)
    // Seven days from a week start give the weekday names in the locale's order, and DayView is
    // reused so header columns match the day cells.
    var currentDate = alignToWeekStart(Clock.today())
    for (columnIdx in 0 until 7) {
      val view = inflater.inflate(R.layout.day_view, header, false) as DayView
      view.text = currentDate.dayOfWeek().getAsShortText(locale)
      view.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
      header.addView(view)
      if (columnIdx != 6) {
        header.addView(
            View(context),
            LinearLayout.LayoutParams(0, 0).apply {
              weight = 1f
            }
        )
      }
      currentDate = currentDate.plusDays(1)
    }
    addView(
        header,
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )
  }

  private fun addWeekRows() {
    val rows = (0 until 6).map {
      WeekRow(context)
    }
    weekRows.addAll(rows)
    rows.forEach {
      addView(
          it,
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT
      )
    }
  }

  private fun alignToWeekStart(target: LocalDate): LocalDate {
    var currentDay = target
    // Steps back at most six days: a Wednesday (3) with Monday (1) first moves back two days.
    while (currentDay.dayOfWeek != firstDayOfWeek) {
      currentDay = currentDay.minusDays(1)
    }
    return currentDay
  }

  private fun recycleDayViews() {
    recycledDayViews.addAll(dayViews) // reuse rather than recreating
    weekRows.forEach {
      it.removeAllViews()
      it.visibility = View.GONE
    }
    dayViews.clear()
  }

  private fun createDayView(container: ViewGroup) =
      (inflater.inflate(R.layout.day_view, container, false) as DayView)
          .apply {
            // The lambda reads MonthView's listener at click time, so replacing that listener
            // later also reaches existing cells.
            onDayClickedListener = { date ->
              this@MonthView.onDayClickedListener.invoke(date)
            }
          }

  private fun obtainRecycledDayView(): DayView? {
    return if (recycledDayViews.isEmpty()) null else recycledDayViews.removeAt(0)
  }

  fun refreshDayStates() {
    dayViews.forEach { it.state = dayStateProvider.invoke(it.day) }
  }
}
