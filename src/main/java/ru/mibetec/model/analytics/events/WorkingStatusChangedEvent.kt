/*
 * Analytics event "working_status_changed" whose ProfileEvents.WorkingStatus is held in status but
 * sent under the key "position".
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

class WorkingStatusChangedEvent(
    @EventParam("position")
    val status: ProfileEvents.WorkingStatus,
) : Event(name = "working_status_changed")
