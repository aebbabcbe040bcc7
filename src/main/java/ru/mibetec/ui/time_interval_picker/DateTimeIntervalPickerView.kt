package ru.mibetec.ui.time_interval_picker

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * Each list gets its items and then the position to center; a re-attached view replays the latest
 * of each.
 */
@AddToEndSingle
interface DateTimeIntervalPickerView : MvpView {
    fun showDates(dates: List<Pair<LocalDate, CharSequence>>)
    fun scrollDateTo(position: Int, smooth: Boolean)
    fun showStartTimes(times: List<Pair<LocalDateTime, CharSequence>>)
    fun scrollStartTimeTo(position: Int, smooth: Boolean)
    fun showEndTimes(times: List<Pair<LocalDateTime, CharSequence>>)
    fun scrollEndTimeTo(position: Int, smooth: Boolean)
    fun setButtonTitle(title: CharSequence)
}
