/*
 * Analytics event "time_slot_repeat_shift_tap" that reports a Joda LocalDate under "date" and a
 * type string under "type".
 */
package ru.mibetec.model.analytics.events

import org.joda.time.LocalDate
import ru.mibetec.model.analytics.EventParam

class TimeSlotRepeatShiftTapEvent(
    @EventParam("date")
    val date: LocalDate,
    @EventParam("type")
    val type: String,
) : Event(name = "time_slot_repeat_shift_tap")
