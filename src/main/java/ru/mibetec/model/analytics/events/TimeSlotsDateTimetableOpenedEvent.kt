package ru.mibetec.model.analytics.events

import org.joda.time.LocalDate
import ru.mibetec.model.analytics.EventParam

/**
 * The opened date is sent under the key date, formatted by formatLocalDate.
 */
class TimeSlotsDateTimetableOpenedEvent(
    @EventParam("date") val date: LocalDate,
) : Event("time_slots_date_timetable_opened")
