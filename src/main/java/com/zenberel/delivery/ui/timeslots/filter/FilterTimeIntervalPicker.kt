/*
 * A bottom panel with two wheels that pick a start and an end time in half-hour steps. Wheel
 * indexes map to times of day and back, and confirming sends both times to `onDateSelected` before
 * the panel collapses.
 */
package com.zenberel.delivery.ui.timeslots.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import com.delivery.korea.R
import org.joda.time.Duration
import org.joda.time.LocalTime
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import ru.mibetec.base.ui.views.NumberPickerView

class FilterTimeIntervalPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomPanel(context, attrs, defStyleAttr) {

    /**
     * Called on confirm with the chosen times; there is no check that `since` comes before
     * `until`.
     */
    var onDateSelected: ((since: LocalTime, until: LocalTime) -> Unit)? = null
    private val step = Duration.standardMinutes(30)
    /**
     * Reads `formatter` at each format call, so assigning a new formatter later changes how the
     * wheels are labelled.
     */
    private val formatterAdapter = object : android.widget.NumberPicker.Formatter {
        override fun format(value: Int): String =
            formatter(indexAsLocalTime(value))
    }
    var formatter: (LocalTime) -> String = { it.toString("HH:mm") }

    init {
        LayoutInflater.from(context).inflate(R.layout.filter_time_interval_picker, this, true)
        findViewById<NumberPickerView>(R.id.numberPickerSince).apply {
            minValue = 0
            // 48 slots of 30 minutes: index 0 is 00:00 and index 47 is 23:30.
            maxValue = 47
            setFormatter(formatterAdapter)
        }
        findViewById<NumberPickerView>(R.id.numberPickerUntil).apply {
            minValue = 0
            maxValue = 47
            setFormatter(formatterAdapter)
        }
        findViewById<Button>(R.id.buttonConfirm).setOnClickListener(::onConfirmClicked)
    }

    private fun onConfirmClicked(v: View) {
        val since = indexAsLocalTime(findViewById<NumberPickerView>(R.id.numberPickerSince).value)
        val until = indexAsLocalTime(findViewById<NumberPickerView>(R.id.numberPickerUntil).value)
        onDateSelected?.invoke(since, until)
        collapse(true)
    }

    /**
     * Index times 30 minutes: 19 becomes 09:30.
     */
    private fun indexAsLocalTime(index: Int) = LocalTime.fromMillisOfDay(index * step.millis)

    fun setTimeRange(since: LocalTime, until: LocalTime) {
        // Integer division rounds down to the step, so 09:45 (585 minutes) gives index 19, which
        // shows 09:30.
        findViewById<NumberPickerView>(R.id.numberPickerSince).setValue((since.millisOfDay / step.millis).toInt())
        findViewById<NumberPickerView>(R.id.numberPickerUntil).setValue((until.millisOfDay / step.millis).toInt())
    }
}
