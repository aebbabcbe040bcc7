package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam
import ru.mibetec.model.analytics.events.PermissionEvents.Status

/**
 * Sends the user's answer to the location permission popup as a Status value under the key answer.
 */
class PermissionsLocationRequestPopupTapEvent(
    @EventParam("answer") val newStatus: Status
) : Event("permissions_location_request_popup_tap")
