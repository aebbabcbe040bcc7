/*
 * Shows a month title between previous and next buttons, and each press steps currentMonth by one
 * month. Any change of currentMonth, from a press or from code, rewrites the title and re-checks
 * which buttons are enabled. onCurrentMonthChangedListener runs only after a press, once the new
 * month is stored.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking.calendar

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.delivery.korea.R
import org.joda.time.LocalTime
import org.joda.time.YearMonth
import ru.mibetec.base.formatter.date.DateFormatter

class MonthSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  var onCurrentMonthChangedListener: (YearMonth) -> Unit = {}

  var currentMonth: YearMonth = YearMonth.now()
    set(value) {
      field = value
      updateTitle()
      updateButtonStates()
    }

  /**
   * Both bounds are computed once, one month either side of the month at construction, and do not
   * follow later changes to currentMonth. They must stay declared above init, which reads them.
   */
  val minimalMonth = currentMonth.minusMonths(1)
  val maximalMonth = currentMonth.plusMonths(1)

  init {
    LayoutInflater.from(context).inflate(R.layout.month_selector_view, this, true)
    updateTitle()
    updateButtonStates()
    findViewById<ImageButton>(R.id.previousMonthButton).setOnClickListener(::onPreviousClick)
    findViewById<ImageButton>(R.id.nextMonthButton).setOnClickListener(::onNextClick)
  }

  private fun onPreviousClick(@Suppress("UNUSED_PARAMETER") v: View) {
    currentMonth = currentMonth.minusMonths(1)
    onCurrentMonthChangedListener.invoke(currentMonth)
  }

  private fun onNextClick(@Suppress("UNUSED_PARAMETER") v: View) {
    currentMonth = currentMonth.plusMonths(1)
    onCurrentMonthChangedListener.invoke(currentMonth)
  }

  private fun updateButtonState(button: ImageButton, state: Boolean) {
    if (state) {
      button.isEnabled = true
      button.imageTintList =
          ColorStateList.valueOf(ContextCompat.getColor(context, R.color.gray_55))
    } else {
      button.isEnabled = false
      button.imageTintList =
          ColorStateList.valueOf(ContextCompat.getColor(context, R.color.gray_20))
    }
  }

  private fun updateButtonStates() {
    // A button is disabled only when currentMonth equals its bound: in a view built in May,
    // previous turns off at April and next at June.
    updateButtonState(findViewById(R.id.previousMonthButton), currentMonth != minimalMonth)
    updateButtonState(findViewById(R.id.nextMonthButton), currentMonth != maximalMonth)
  }

  private fun updateTitle() {
    findViewById<TextView>(R.id.monthTitleView).text =
        DateFormatter.getInstance().formatDateTime(
            DateFormatter.Format.MONTH_NOMINATIVE,
            currentMonth.toLocalDate(15).toDateTime(LocalTime.MIDNIGHT)
        )
            .replaceFirstChar { it.titlecase() }
  }
}
