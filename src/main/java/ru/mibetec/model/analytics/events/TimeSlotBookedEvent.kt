package ru.mibetec.model.analytics.events

import org.joda.time.LocalDate
import ru.mibetec.model.analytics.EventParam

/**
 * The booked date is sent as text formatted by formatLocalDate, and the type is sent as given.
 */
class TimeSlotBookedEvent(
  @EventParam("date") val date: LocalDate,
  @EventParam("type") val type: String,
) : Event("time_slot_booked")
