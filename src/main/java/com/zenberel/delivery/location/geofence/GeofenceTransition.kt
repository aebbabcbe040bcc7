package com.zenberel.delivery.location.geofence

enum class GeofenceTransition {
    ENTER,
    EXIT,
}
