/*
 * Shows one timeslot as a time range and a name, greying the range when the slot's day has passed
 * or its start time has passed today. Assigning event recolours and fills the text views of the
 * layout inflated in init; Event holds the day, start, end and name that it reads.
 */
package com.zenberel.delivery.ui.timeslots.calendar.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.delivery.korea.R
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.utils.getColorCompat
import time.DefaultClock

class EventView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val pastColor = context.getColorCompat(R.color.text_secondary)
    private val defaultColor = context.getColorCompat(R.color.text_primary)

    var event: Event? = null
        set(value) {
            // A null assignment returns before anything changes, so the field and the displayed
            // event stay as they were.
            field = value ?: return

            val today = DefaultClock.instance.today()
            when {
                value.day.isBefore(today) -> {
                    findViewById<TextView>(R.id.timeRangeView).setTextColor(pastColor)
                }

                value.day == today -> {
                    // On today's date, the start time is compared with LocalTime.now(). Viewed at
                    // 10:30, a 09:00 slot turns grey while an 11:00 slot keeps the default colour.
                    val now = LocalTime.now()
                    if (value.start.isBefore(now)) {
                        findViewById<TextView>(R.id.timeRangeView).setTextColor(pastColor)
                    } else {
                        findViewById<TextView>(R.id.timeRangeView).setTextColor(defaultColor)
                    }
                }

                else -> {
                    findViewById<TextView>(R.id.timeRangeView).setTextColor(defaultColor)
                }
            }

            val df = DateFormatter.getInstance()
            // Start and end are joined by an en dash with a hair space on each side.
            findViewById<TextView>(R.id.timeRangeView).text = df.formatLocalTime(value.start) + "\u200A–\u200A" +
                    df.formatLocalTime(value.end)
            findViewById<TextView>(R.id.timeNameView).text = value.name
        }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.timeslots_calendar_event_view, this)
    }


    data class Event(
        val day: LocalDate,
        val start: LocalTime,
        val end: LocalTime,
        val name: CharSequence,
    )


}
