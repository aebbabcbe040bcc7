/*
 * Analytics event "time_slot_repeated" that reports the Joda LocalDate, a type string and the
 * count of repeated shifts, which is sent under the key "number".
 */
package ru.mibetec.model.analytics.events

import org.joda.time.LocalDate
import ru.mibetec.model.analytics.EventParam

class TimeSlotRepeatedEvent(
    @EventParam("date")
    val date: LocalDate,
    @EventParam("type")
    val type: String,
    @EventParam("number")
    val repeatedShiftsCount: Int,
) : Event(name = "time_slot_repeated")
