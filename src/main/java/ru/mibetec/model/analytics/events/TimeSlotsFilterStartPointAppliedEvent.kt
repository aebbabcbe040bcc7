/*
 * Analytics event "time_slots_filter_start_point_applied" whose FilterApplyReason is sent under
 * the key "source".
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

class TimeSlotsFilterStartPointAppliedEvent(
    @EventParam("source")
    val applyReason: TimeslotEvents.FilterApplyReason,
) : Event(name = "time_slots_filter_start_point_applied")
