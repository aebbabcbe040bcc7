/*
 * Receives geofence broadcasts from Play Services, checks each event and passes its location,
 * triggering ids and transition to the injected GeofenceManager. Events with an error, an unknown
 * transition, no location or no ids are logged and dropped.
 */
package com.zenberel.delivery.location.geofence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.log.Logger

import com.zenberel.delivery.DApplication

import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent

import javax.inject.Inject

class GeofenceBroadcastReceiver : BroadcastReceiver() {

    @Inject
    internal lateinit var geofenceProvider: GeofenceManager

    override fun onReceive(context: Context, intent: Intent) {
        // The system creates this receiver, so the lateinit field is filled here before it is used
        // below.
        DApplication.getInstance().getAppComponent().inject(this)

        val event: GeofencingEvent = GeofencingEvent.fromIntent(intent)!!
        if (event.hasError()) {
            Logger.errorTagged("Geofences", "Geofence event error: " + GeofenceStatusCodes.getStatusCodeString(event.errorCode))
            return
        }

        // Codes 1 and 2 are the enter and exit transitions that type 3 requested when the
        // geofences were built.
        val transition = when (event.geofenceTransition) {
            1 -> GeofenceTransition.ENTER
            2 -> GeofenceTransition.EXIT
            else -> {
                Logger.errorTagged("Geofences", "Unknown transition: " + event.geofenceTransition)
                return
            }
        }

        val location = event.triggeringLocation
        if (location == null) {
            Logger.errorTagged("Geofences", "Geofence event received with null location")
            return
        }

        val geofences = event.triggeringGeofences?.mapNotNull { it.requestId }
        if (geofences.isNullOrEmpty()) {
            Logger.errorTagged("Geofences", "Geofence ids are empty")
            return
        }

        geofenceProvider.geofenceTriggered(location = location, geofenceIds = geofences, transition = transition)
    }
}
