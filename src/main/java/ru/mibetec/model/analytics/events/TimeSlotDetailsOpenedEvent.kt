package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam
import ru.mibetec.model.analytics.events.TimeslotEvents.Status

/**
 * Sends the time slot's Status under the key status and the type string under type.
 */
class TimeSlotDetailsOpenedEvent(
  @EventParam("status") val status: Status,
  @EventParam("type") val type: String,
) : Event("time_slot_details_opened")
