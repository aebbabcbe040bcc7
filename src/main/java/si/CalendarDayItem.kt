/*
 * Models one calendar day in one of three forms: an empty-day message, a prompt to add a slot, or
 * its scheduled events.
 */
package si

import com.zenberel.delivery.ui.timeslots.calendar.views.EventView
import org.joda.time.LocalDate

sealed class CalendarDayItem {
    /**
     * All three variants share this date, so callers can read it without matching on the variant.
     */
    abstract val day: LocalDate

    data class DayWithoutEvents(
        override val day: LocalDate,
        val emptyMessage: String
    ) : CalendarDayItem()

    data class DayWithPossibleEvents(
        override val day: LocalDate,
        val addButtonTitle: String
    ) : CalendarDayItem()

    data class DayWithScheduledEvents(
        override val day: LocalDate,
        val events: List<EventView.Event>
    ) : CalendarDayItem()
}
