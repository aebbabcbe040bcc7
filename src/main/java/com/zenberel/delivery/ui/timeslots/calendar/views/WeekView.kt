/*
 * Displays one seven-day week as a range title over seven DayView cells and forwards cell taps as
 * dates through onDayClicked. Setting weekStart relabels the title and gives the cells consecutive
 * dates. The show methods then put one day into one of three states: events, an add button, or a
 * disabled empty message. Days are found by date, so the show methods work only for dates inside
 * the current week.
 */
package com.zenberel.delivery.ui.timeslots.calendar.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.delivery.korea.R
import com.zenberel.delivery.ui.timeslots.calendar.views.EventView.Event
import org.joda.time.LocalDate
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import time.DefaultClock

class WeekView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Cells in layout order, calendarDay1 to calendarDay7; position i holds weekStart plus i days.
     */
    private val dayViews: List<DayView>

    /**
     * The default value skips the setter, so cell dates and the title stay unset until weekStart
     * is first assigned. For example, a start on the 28th of a 31-day month gives cells for the
     * 28th to the 31st, then the 1st to the 3rd.
     */
    var weekStart = DefaultClock.instance.today()
        set(value) {
            field = value
            val weekEnd = weekStart.plusDays(6)
            updateTitle(weekStart, weekEnd)
            for ((i, dayView) in dayViews.withIndex()) {
                dayView.day = weekStart.plusDays(i)
            }
        }

    var onDayClicked: (LocalDate) -> Unit = { }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.timeslots_calendar_week_view, this)

        dayViews = listOf<DayView>(
            findViewById(R.id.calendarDay1),
            findViewById(R.id.calendarDay2),
            findViewById(R.id.calendarDay3),
            findViewById(R.id.calendarDay4),
            findViewById(R.id.calendarDay5),
            findViewById(R.id.calendarDay6),
            findViewById(R.id.calendarDay7),
        )

        // The listener reads dayView.day and onDayClicked at tap time, so it follows later
        // weekStart changes and a replaced callback.
        dayViews.forEach { dayView ->
            dayView.setOnClickListener { onDayClicked.invoke(dayView.day) }
        }
    }

    private fun findDayView(day: LocalDate): DayView {
        // Matches by date equality; a date outside the current seven days throws
        // IllegalStateException naming the day and the week.
        return checkNotNull(dayViews.find { it.day == day }) {
            "Day $day does not belong to week $weekStart"
        }
    }

    private fun updateTitle(weekStart: LocalDate, weekEnd: LocalDate) {
        findViewById<TextView>(R.id.weekRange).text = when {
            // Only the month number is compared; a week that crosses a month or year boundary
            // takes the else branch, with both ends in long form.
            weekStart.monthOfYear == weekEnd.monthOfYear -> {
                val df = DateFormatter.getInstance()

                // The when has no else branch, so every Country value must appear in one of these
                // branches for the expression to compile.
                when (CountryProvider.requireInstance().country) {
                    // The start is shown as a bare day number, followed by the end formatted with
                    // DATE_LONG_NO_YEAR.
                    Country.RU, Country.IN, Country.MX, Country.ID, Country.BR, Country.TR, Country.VN -> {
                        weekStart.dayOfMonth.toString() +
                                " — " +
                                df.formatLocalDate(DateFormatter.Format.DATE_LONG_NO_YEAR, weekEnd)
                    }

                    // The long start date comes first, then the end as a bare day number.
                    Country.MY, Country.PH -> {
                        df.formatLocalDate(DateFormatter.Format.DATE_LONG_NO_YEAR, weekStart) +
                                " — " +
                                weekEnd.dayOfMonth.toString()
                    }

                    Country.KR -> {
                        df.formatLocalDate(DateFormatter.Format.DATE_LONG_NO_YEAR, weekStart) +
                                " — " +
                                df.formatLocalDate(DateFormatter.Format.DATE_LONG_NO_YEAR, weekEnd)
                    }
                }
            }

            else -> {
                DateFormatter.getInstance().formatLocalDate(
                    DateFormatter.Format.DATE_LONG_NO_YEAR,
                    weekStart
                ) + " — " + DateFormatter.getInstance().formatLocalDate(
                    DateFormatter.Format.DATE_LONG_NO_YEAR,
                    weekEnd
                )
            }
        }
    }

    /**
     * Each of the three show methods clears the two states it does not use, so after any of them
     * the day shows exactly one of events, the add button or the empty message.
     */
    fun showAddButton(day: LocalDate, buttonTitle: CharSequence) {
        val dayView = findDayView(day)
        dayView.events = listOf()
        dayView.addButtonTitle = buttonTitle
        dayView.emptyTitle = null
        dayView.isEnabled = true
    }

    fun showEvents(day: LocalDate, events: List<Event>) {
        val dayView = findDayView(day)
        dayView.events = events
        dayView.addButtonTitle = null
        dayView.emptyTitle = null
        dayView.isEnabled = true
    }

    fun showEmptyDay(day: LocalDate, emptyMessage: CharSequence) {
        val dayView = findDayView(day)
        dayView.events = listOf()
        dayView.addButtonTitle = null
        dayView.emptyTitle = emptyMessage
        // A disabled cell does not pass taps to its click listener, so onDayClicked does not fire
        // for empty days; the other two show methods enable the cell again.
        dayView.isEnabled = false
    }
}
