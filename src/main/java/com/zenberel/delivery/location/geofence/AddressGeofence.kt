/*
 * Describes a circular geofence around an address for one zone; its request id is the zone name
 * and address id joined by a hyphen. buildGeofence makes a two-hour Play Services geofence, and
 * parseRequestId reads such an id back.
 */
package com.zenberel.delivery.location.geofence

import org.joda.time.Hours

/** Encodes geofence for the order address. */
data class AddressGeofence(private val addressId: String, private val zone: Zone, private val lat: Double, private val lon: Double) {

    companion object {
        fun parseRequestId(requestId: String): AddressGeofence {
            // An id with no hyphen throws here, and with extra hyphens everything after the second
            // part is dropped.
            val (zoneStr, addressId) = requestId.split('-')
            val zone = Zone.values().firstOrNull { it.toString() == zoneStr }!!
            // The id holds no coordinates, so they are left at zero.
            return AddressGeofence(addressId, zone, 0.0, 0.0)
        }
    }

    /** Geofence request id. */
    val requestId: String = "$zone-$addressId"

    /** Builds a platform-specific geofence representation. */
    fun buildGeofence(): com.google.android.gms.location.Geofence =
            com.google.android.gms.location.Geofence.Builder().setRequestId(requestId)
                    .setCircularRegion(lat, lon, zone.range)
                    .setExpirationDuration(Hours.TWO.toStandardDuration().standardSeconds * 1000)
                    // enter and exit transitions
                    .setTransitionTypes(3)
                    .build()

    /** Geofence zones and their radius. */
    enum class Zone(val range: Float) {
        CHECKIN(300f),
        ARRIVAL(100f)
    }
}
