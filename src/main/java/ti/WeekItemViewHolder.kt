/*
 * Binds a WeekItem to a WeekView that each holder builds in code. The view does all the drawing,
 * and the holder only passes along the week start and each day's content.
 */
package ti

import android.view.ViewGroup
import com.zenberel.delivery.ui.timeslots.calendar.views.WeekView
import org.joda.time.LocalDate
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import si.CalendarDayItem
import si.WeekItem

/** A calendar week: each of its seven days shows its events, an add button or its empty message. */
class WeekItemViewHolder(
    parent: ViewGroup,
    onDayClicked: (LocalDate) -> Unit
) : AdapterViewHolder<WeekItem>(WeekView(parent.context).apply {
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    /**
     * Set once per holder when it is created, not on each bind, so every bound week uses the same
     * day-click handler.
     */
    this.onDayClicked = onDayClicked
}) {

    override fun bind(data: WeekItem) {
        // The cast holds because the constructor passes a WeekView as itemView.
        val weekView = itemView as WeekView
        weekView.weekStart = data.weekStart
        data.days.forEach { day ->
            when (day) {
                is CalendarDayItem.DayWithScheduledEvents -> weekView.showEvents(day.day, day.events)
                is CalendarDayItem.DayWithPossibleEvents -> weekView.showAddButton(day.day, day.addButtonTitle)
                is CalendarDayItem.DayWithoutEvents -> weekView.showEmptyDay(day.day, day.emptyMessage)
            }
        }
    }
}
