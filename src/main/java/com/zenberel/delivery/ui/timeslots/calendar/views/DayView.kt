/*
 * Renders one calendar day cell inflated from a layout: a weekday and day number coloured as past,
 * today or future, then an event list, an add button or an empty message. Each property setter
 * stores the value and immediately rewrites the matching child views, which it looks up by id, so
 * the layout must be inflated first; the init block does that during construction. Default
 * property values are written straight to the backing fields and do not run the setters, so the
 * child views keep their layout state until a property is first assigned.
 */
package com.zenberel.delivery.ui.timeslots.calendar.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.delivery.korea.R
import com.zenberel.delivery.ui.timeslots.calendar.views.EventView.Event
import org.joda.time.LocalDate
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.utils.getColorCompat
import time.DefaultClock

class DayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Text colours for days before, equal to and after today, resolved once at construction.
     */
    private val pastColor = context.getColorCompat(R.color.text_secondary)
    private val todayColor = context.getColorCompat(R.color.text_inverse)
    private val futureColor = context.getColorCompat(R.color.text_primary)

    var addButtonTitle: CharSequence? = null
        set(value) {
            field = value
            // Null and blank titles both hide the button, so a whitespace-only title counts as no
            // title.
            if (value.isNullOrBlank()) {
                findViewById<LinearLayout>(R.id.addButton).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.addButton).visibility = View.VISIBLE
                findViewById<TextView>(R.id.addButtonText).text = value
            }
        }

    var emptyTitle: CharSequence? = null
        set(value) {
            field = value
            // Same rule as the add button: a null or blank message hides the text view instead of
            // showing empty text.
            if (value.isNullOrBlank()) {
                findViewById<TextView>(R.id.emptyText).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.emptyText).visibility = View.VISIBLE
                findViewById<TextView>(R.id.emptyText).text = value
            }
        }

    /**
     * The initial date goes only into the field; WeekView assigns each cell's date when its
     * weekStart is set, and that runs the setter below.
     */
    var day: LocalDate = DefaultClock.instance.today()
        set(value) {
            field = value
            // The first character of the short weekday name is title-cased, so a formatter that
            // returns lower-case names still shows a capital first letter.
            findViewById<TextView>(R.id.weekdayView).text = DateFormatter.getInstance()
                .formatLocalDate(DateFormatter.Format.WEEK_DAY_SHORT, value)
                .replaceFirstChar { it.titlecase()  }
            findViewById<TextView>(R.id.dayView).text = value.dayOfMonth.toString()

            // Today is read from DefaultClock when day is assigned; the colouring does not change
            // after midnight until day is set again.
            val today = DefaultClock.instance.today()
            when {
                value.isBefore(today) -> {
                    findViewById<ConstraintLayout>(R.id.todayLayout).background = null
                    findViewById<TextView>(R.id.weekdayView).setTextColor(pastColor)
                    findViewById<TextView>(R.id.dayView).setTextColor(pastColor)
                }
                value == today -> {
                    findViewById<ConstraintLayout>(R.id.todayLayout).setBackgroundResource(R.drawable.bg_calendar_today)
                    findViewById<TextView>(R.id.weekdayView).setTextColor(todayColor)
                    findViewById<TextView>(R.id.dayView).setTextColor(todayColor)
                }
                else -> {
                    findViewById<ConstraintLayout>(R.id.todayLayout).background = null
                    findViewById<TextView>(R.id.weekdayView).setTextColor(futureColor)
                    findViewById<TextView>(R.id.dayView).setTextColor(futureColor)
                }
            }
        }

    var events: List<Event> = listOf()
        set(value) {
            field = value
            // Old EventViews are removed on every assignment, so a new list replaces the old one
            // rather than adding to it; an empty list also hides the container.
            findViewById<LinearLayout>(R.id.eventsView).removeAllViews()

            if (value.isEmpty()) {
                findViewById<LinearLayout>(R.id.eventsView).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.eventsView).visibility = View.VISIBLE
                value.forEach { event ->
                    val eventView = EventView(context).also {
                        findViewById<LinearLayout>(R.id.eventsView).addView(
                            it,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                    // The event is set after the view is attached; each EventView colours and
                    // formats its own text from its event.
                    eventView.event = event
                }
            }
        }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.timeslots_calendar_day_view, this)
    }
}
