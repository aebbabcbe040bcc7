package com.zenberel.delivery.location.geofence

import android.app.PendingIntent
import android.content.Intent
import android.location.Location

import app.log.Logger

import com.zenberel.delivery.DApplication
import com.zenberel.delivery.location.LocationTrackingManager

import com.google.android.gms.location.GeofencingRequest

import io.reactivex.disposables.Disposable

import org.joda.time.DateTime
import org.joda.time.Seconds

import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_list.OrderListItemsRepository
import ru.mibetec.model.shared.order_list.OrderListItem

/**
 * GeofenceProvider is responsible for tracking user locations when user approaches address of one
 * of their active orders. Geofences (predefined locations areas) are created at addresses of active
 * orders and are removed when the orders become inactive. User location is submitted when the
 * application detects user entering one of the monitored addresses.
 */
class GeofenceProvider(private val orderListItemsProvider: OrderListItemsRepository) : GeofenceManager {

    companion object

    private val application = DApplication.getInstance()
    private val geofencingClient: com.google.android.gms.location.GeofencingClient by lazy { com.google.android.gms.location.LocationServices.getGeofencingClient(application) }
    /**
     * Request code 0 with FLAG_UPDATE_CURRENT always yields the same intent, so removal by this
     * intent clears every geofence added with it. FLAG_MUTABLE lets the system attach event data
     * to it.
     */
    private val geofencePendingIntent: PendingIntent by lazy {
        val intent = Intent(application, GeofenceBroadcastReceiver::class.java)
        PendingIntent.getBroadcast(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
    }

    /** Whether provider is tracking. */
    private var tracking = false
    /** Local copy of active list cached to avoid setting duplicated geofences. */
    private var activeGeofences = emptyList<AddressGeofence>()
    /** Cache of last geofence trigger times to implement event throttling. */
    private val lastTriggerTimes = HashMap<AddressGeofence, DateTime>()
    /** Filter used to ignore geofences triggered too often. */
    private val throttleGeofenceFilter: (AddressGeofence) -> Boolean = { geofence ->
        val lastTriggerTime = lastTriggerTimes[geofence]
        val now = DateTime.now()
        lastTriggerTimes[geofence] = now

        // do not submit location if geofence was triggered twice within 5 minutes
        if (lastTriggerTime != null && Seconds.secondsBetween(lastTriggerTime, now).seconds < 300) {
            // The trigger time is stored before this check, so repeated triggers keep the window
            // open. For example, triggers at 0, 4 and 8 minutes submit only the first.
            Logger.debugTagged("Geofences", "Geofence " + geofence.requestId + " throttled")
            false
        } else {
            true
        }
    }
    /** Subscription to order list events used to set up address geofences. */
    private var trackingSubscription: Disposable? = null

    /**
     * The tracking flag makes start and stop idempotent, so a second start never opens a second
     * subscription.
     */
    override fun startTrackingUserMovement() {
        if (tracking) {
            return
        }

        tracking = true

        // Every order list emission rebuilds the geofence set. The handle is kept so stopTracking
        // can dispose it.
        trackingSubscription = orderListItemsProvider.observeActiveOrders().observeOn(app.base.Schedulers.mainScheduler).subscribe { (_, orders) -> refreshActiveGeofences(orders) }
    }

    override fun stopTracking() {
        if (!tracking) {
            return
        }

        tracking = false
        trackingSubscription?.dispose()
        activeGeofences = emptyList()
        removeAllActiveGeofences()
    }

    override fun geofenceTriggered(location: Location, geofenceIds: List<String>, transition: GeofenceTransition) {
        Logger.debugTagged("Geofences", "Geofences tiggered $geofenceIds; transition $transition")

        // parse all geofence ids into an object representation
        val allTriggered = geofenceIds.mapNotNull {
            // A malformed id is logged and skipped so the remaining ids are still handled.
            try {
                AddressGeofence.parseRequestId(it)
            } catch (t: Throwable) {
                Logger.errorTaggedWithStackTrace("Geofences", "Invalid geofence request id: $it", t)
                null
            }
        }

        // filter out geofences, triggered too often
        val addressGeofences = allTriggered.filter(throttleGeofenceFilter)
        if (addressGeofences.isEmpty()) {
            return
        }

        // ignore events from mock locations
        if (location.isFromMockProvider && "prod".equals("prod", ignoreCase = true)) {
            Logger.errorTagged("Geofences", "Ignoring geofence event from mock location")
            return
        }

        // Only ENTER submits a location. EXIT events have already refreshed the trigger times
        // above, so re-entering within 300 seconds of an exit is throttled.
        if (transition == GeofenceTransition.ENTER) {
            LocationTrackingManager.sendLocation(location).subscribe(io.reactivex.functions.Action { logLocationSubmitted() }) { it -> Logger.errorTagged("Geofences", "Failed to submit geofence location") }.isDisposed
        }
    }

    /** Updates geofences when active address list is changed. */
    private fun refreshActiveGeofences(activeListItems: List<OrderListItem>) {
        // build geofences from active addresses
        var newGeofences = mutableListOf<AddressGeofence>()
        // Two geofences per unfinished address, sharing the address id and differing only by zone.
        fun addGeofence(addressId: String, lat: Double, lon: Double) {
            newGeofences.add(AddressGeofence(addressId, AddressGeofence.Zone.CHECKIN, lat, lon))
            newGeofences.add(AddressGeofence(addressId, AddressGeofence.Zone.ARRIVAL, lat, lon))
        }

        activeListItems.forEach { item ->
            when (item) {
                is Order -> item.addresses
                is OrderBatch -> item.orders.map { it.addresses }.flatten()
                else -> null
            }
                    ?.filter { !it.isFinished }
                    ?.forEach { address -> addGeofence(addressId = address.id, lat = address.lat, lon = address.lon) }
        }

        // no more than 100 geofences can be tracked at a time
        newGeofences = newGeofences.subList(0, Math.min(100, newGeofences.size))
        // The list is capped at 100 entries, which is 50 addresses at two each, and later items
        // are dropped in list order. Equality compares id, zone and coordinates, so an unchanged
        // set is not re-registered.
        if (newGeofences == activeGeofences) {
            return
        }

        // sync the state
        activeGeofences = newGeofences

        // clear geofences before adding new ones to remove obsolete ones
        removeAllActiveGeofences()

        // The removal above has already cleared everything, so an empty set leaves no geofences
        // registered.
        if (activeGeofences.isEmpty()) {
            return
        }

        // All geofences go in one request bound to the shared intent. Success and failure are only
        // logged.
        val request = GeofencingRequest.Builder()
                .apply { addGeofences(activeGeofences.map { it.buildGeofence() }) }
                .build().let {
                    geofencingClient.addGeofences(it, geofencePendingIntent)
                }

        request.addOnSuccessListener { Logger.debugTagged("Geofences", "${activeGeofences.size} geofences added") }
        request.addOnFailureListener { logAddGeofencesFailure(it) }
    }

    private fun removeAllActiveGeofences() {
        val request = geofencingClient.removeGeofences(geofencePendingIntent)
        request.addOnSuccessListener { Logger.debugTagged("Geofences", "All geofences removed") }
        request.addOnFailureListener { logRemoveGeofencesFailure(it) }
    }

    private fun logLocationSubmitted() {
        Logger.debugTagged("Geofences", "Submitted user location by geofence")
    }

    private fun logAddGeofencesFailure(t: Throwable) {
        Logger.errorTaggedWithStackTrace("Geofences", "Failed to add geofences", t)
    }

    private fun logRemoveGeofencesFailure(t: Throwable) {
        Logger.errorTaggedWithStackTrace("Geofences", "Failed to clear geofences", t)
    }
}
