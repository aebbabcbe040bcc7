package com.zenberel.delivery.location.geofence

import android.location.Location

/**
 * Keeps geofences around the active addresses while location tracking runs.
 */
interface GeofenceManager {
    fun startTrackingUserMovement()

    fun stopTracking()

    fun geofenceTriggered(location: Location, geofenceIds: List<String>, transition: GeofenceTransition)
}
