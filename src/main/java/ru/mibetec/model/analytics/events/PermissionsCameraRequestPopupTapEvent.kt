package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam
import ru.mibetec.model.analytics.events.PermissionEvents.Status

/**
 * Sends the user's answer to the camera permission popup as a Status value under answer.
 */
class PermissionsCameraRequestPopupTapEvent(
    @EventParam("answer") val newStatus: Status
) : Event("permissions_camera_request_popup_tap")
