/*
 * Stops paid waiting at an order address when the courier's location moves too far from it or
 * location is turned off, and records each stop as an interruption. Location callbacks call
 * runForEachActiveNonInterruptedAddress on the scheduler. For each active order it picks the
 * earliest address whose paid waiting has begun and that has no interruption yet. stopWaiting then
 * appends an interruption and emits a PAID_WAITING_STOPPED notification. Appending to items saves
 * a 15-day-filtered copy through the dao and sends the full list to subscribers. After each
 * location update, a one-shot timer re-runs the check just after the next paid waiting start.
 */
package com.zenberel.delivery.model.order.waiting

import android.location.Location
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import com.zenberel.utils.distanceTo
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import location.LocationProviderListener
import app.log.Logger
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.ReadableInstant
import org.joda.time.Seconds
import push.PushNotification
import ru.mibetec.base.utils.GeoUtils
import ru.mibetec.base.utils.ignore
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.OrderPointPaidWaitingTimerStoppedEvent
import ru.mibetec.model.analytics.events.PaidWaitingTimerStoppedReason
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.geocoder.GeocoderContract
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_list.OrderListItemsRepository
import time.Clock

/**
 * Implements LocationProviderListener so location updates drive the distance check;
 * onLocationDisabled is a separate public entry point.
 */
class PaidWaitingProvider(
    private val appConfigProvider: AppConfigRepository,
    private val clock: Clock,
    private val dao: PaidWaitingInterruptionDao,
    private val globalPushHandler: GlobalPushHandlerContract,
    private val orderListItemsProvider: OrderListItemsRepository,
    private val scheduler: Scheduler,
    private val geocoderProvider: GeocoderContract
) : LocationProviderListener {

    companion object {
        const val TAG = "PaidWaitingProvider"
    }

    // Interruptions older than this are dropped when persisting
    private val interruptionWindow: Duration = Duration.standardDays(15L)

    /**
     * Carries only the notifications that the global push handler left untouched (NO_ACTION);
     * exposed read-only by getNotifications.
     */
    private val relay = PublishProcessor.create<PushNotification>()
    /**
     * Publishes every changed interruption list; new subscribers get no current value, only later
     * changes.
     */
    private val interruptionsSubject = PublishSubject.create<List<PaidWaitingInterruption>>()

    /**
     * Starts from the dao's stored list with no callback for that first value. Each assignment
     * that differs by equals saves the recent subset but emits the whole new list, so items and
     * the subject can hold entries older than what the dao keeps.
     */
    private var items: List<PaidWaitingInterruption>
            by Delegates.observable(dao.getInterruptions()) { _, oldValue, newValue ->
                if (oldValue != newValue) {
                    dao.update(keepRecentInterruptions(newValue, clock.now()))
                    interruptionsSubject.onNext(newValue)
                }
            }

    private var lastLocation: Location? = null

    private var locationTimerDisposable: Disposable? = null

    /**
     * Looks only in the in-memory items list and never reads the dao directly.
     */
    fun findInterruptionFor(
        orderId: String,
        addressId: String
    ): PaidWaitingInterruption? {
        return findInterruptionLocal(orderId, addressId)
    }

    /**
     * A null orderId or addressId matches any value. Lists that end up empty after filtering are
     * dropped, so subscribers never see an empty list.
     */
    fun getPaidWaitingInterruptionsObservable(
        orderId: String?,
        addressId: String?
    ): Observable<List<PaidWaitingInterruption>> {
        return interruptionsSubject
            .map { list ->
                list.filter {
                    (orderId == null || it.orderId == orderId) && (addressId == null || it.addressId == addressId)
                }
            }
            .filter { it.isNotEmpty() }
    }

    fun getNotifications(): Flowable<PushNotification> = relay.hide()

    override fun onLocationUnavailable() {
        //empty
    }

    /**
     * Unlike onLocationChanged, this applies no distance test. Every eligible address is stopped,
     * and the analytics event has no reason or location.
     */
    fun onLocationDisabled() {
        runForEachActiveNonInterruptedAddress { order, address, utcNow ->
            stopWaiting(order, address, utcNow)
            Logger.debugTagged(TAG, "onLocationDisabled: location disabled for ${order.id} ${address.id}")
            val analyticsEvent = OrderPointPaidWaitingTimerStoppedEvent(
                order.id,
                address.id,
                address.getFreeWaitingSecondsElapsedFromArrival(utcNow),
                address.getPaidWaitingSeconds(utcNow),
                utcNow,
                address.arrivalDateTime!!
            )
            Analytics.logEvent(analyticsEvent)
        }
    }

    private fun runOnScheduler(block: () -> Unit) {
        scheduler.scheduleDirect(block)
    }

    /**
     * The work runs asynchronously, so the caller returns before any address is stopped. Only the
     * first emission of the active orders is used, and batches are flattened into their orders.
     * Any other item type throws inside the scheduled block.
     */
    private fun runForEachActiveNonInterruptedAddress(block: (Order, Address, DateTime) -> Unit) {
        runOnScheduler {
            val list = orderListItemsProvider
                .observeActiveOrders()
                .blockingFirst()
                .second
                .flatMap {
                    when (it) {
                        is Order -> listOf(it)
                        is OrderBatch -> it.orders
                        else -> error("Unknown item type ${it.javaClass.simpleName}")
                    }
                }

            // One timestamp is shared by every order in this pass, so the picking, the
            // interruption time and the analytics all agree.
            val utcNow = clock.now()
            for (order in list) {
                val address = pickEarliestPendingAddress(order, utcNow) ?: continue

                val interruption = findInterruptionLocal(order.id, address.id)
                // Skips only this order: once its earliest pending address is interrupted, its
                // other addresses are not checked this time.
                if (interruption != null) {
                    // we not interested in any other addresses now, we just wait
                    continue
                }

                // At most one address per order reaches the block. An address stopped here is
                // skipped on later passes because stopWaiting records its interruption.
                block.invoke(order, address, utcNow)
            }
        }
    }

    private fun saveInterruptions(values: List<PaidWaitingInterruption>) {
        // Goes through the observable delegate, so this assignment saves and publishes.
        items = values
    }

    private fun keepRecentInterruptions(
        values: List<PaidWaitingInterruption>,
        now: DateTime
    ): List<PaidWaitingInterruption> {
        val filtered = mutableListOf<PaidWaitingInterruption>()
        for (it in values) {
            // Keeps only entries strictly younger than 15 days. An interruption 16 days old is
            // dropped, and one exactly 15 days old is dropped too.
            if (Duration(it.timestamp, now).isShorterThan(interruptionWindow)) filtered += it
        }
        return filtered
    }

    /**
     * Runs synchronously on the calling thread, unlike the per-address check. It returns the
     * soonest future start of paid waiting among unfinished addresses of all active orders, or
     * null if there is none.
     */
    private fun calculateNextPaidWaitingStart(): DateTime? {
        val utcNow = clock.now()
        return orderListItemsProvider
            .observeActiveOrders()
            .blockingFirst()
            .second
            .asSequence()
            .map {
                when (it) {
                    is Order -> listOf(it)
                    is OrderBatch -> it.orders
                    else -> error("Unknown item type ${it.javaClass.simpleName}")
                }
            }
            .flatten()
            .map { it.addresses }
            .flatten()
            .mapNotNull { address ->
                val date = address.startPaidWaitingDateTime

                // A null start compares as 0, so addresses without a start time are excluded along
                // with those already started.
                if (!address.isFinished &&
                    (date?.compareTo(utcNow) ?: 0) > 0) date // return date
                else null // map to null
            }
            .minOrNull<ReadableInstant>() as DateTime?
    }

    private fun stopWaiting(order: Order, address: Address, utcNow: DateTime) {
        // Builds a new list rather than mutating, so the delegate sees a different value and
        // persists it.
        saveInterruptions(items + PaidWaitingInterruption(order.id, address.id, utcNow))

        val notification = PushNotification(
            NotificationType.PAID_WAITING_STOPPED,
            mapOf("order_id" to order.id)
        )
        // The global handler gets the first chance to handle the notification; only if it takes no
        // action is the notification sent through getNotifications.
        if (globalPushHandler.handlePushNotification(notification) == GlobalPushHandlerContract.Action.NO_ACTION) {
            relay.onNext(notification)
        }
    }

    /**
     * Keeps unfinished addresses whose paid waiting started strictly before utcNow, then takes the
     * earliest start. Example: starts at 10:00 and 10:05, both unfinished, with now at 10:10,
     * gives the 10:00 address; at 09:59 neither qualifies and the result is null.
     */
    private fun pickEarliestPendingAddress(order: Order, utcNow: DateTime): Address? {
        return order
            .addresses
            .asSequence()
            .filterNot { address ->
                address.isFinished || (address.startPaidWaitingDateTime?.isBefore(utcNow) != true)
            }
            .minByOrNull { address ->
                address.startPaidWaitingDateTime!!
            }
    }

    private fun findInterruptionLocal(
        orderId: String,
        addressId: String
    ): PaidWaitingInterruption? {
        // Returns the first match; the pair of order id and address id is the lookup key.
        return items.asSequence().find { it.orderId == orderId && it.addressId == addressId }
    }

    override fun onLocationChanged(newLocation: Location) {
        lastLocation = newLocation
        // With no radius in the server config, nothing runs: no address is checked and no re-check
        // timer is set.
        appConfigProvider.serverConfig.maxDistanceFromPointForPaidWaitingMeters?.let { radius ->
            runForEachActiveNonInterruptedAddress { order, address, utcNow ->
                val actualDistance = newLocation.distanceTo(
                    address.lat,
                    address.lon
                )
                // Strictly greater, so standing exactly on the radius keeps the timer running.
                if (actualDistance > radius) {
                    stopWaiting(order, address, utcNow)

                    Logger.debugTagged(
                        TAG,
                        "onLocationUpdated: actual distance is ${actualDistance}m for ${order.id} ${address.id}, radius is ${radius}m"
                    )
                    Logger.debugTagged(TAG, "runForEach: address ${address.id} will be interrupted")
                    Logger.logLongMessage(TAG, "runForEach: $address", false)

                    // Fires the analytics event once the reason is known; it is called exactly
                    // once, from either the success or the error callback below.
                    val trackInterruption = { reason: PaidWaitingTimerStoppedReason ->
                        with(order) {
                            with(address) {
                                val analyticsEvent = OrderPointPaidWaitingTimerStoppedEvent(
                                    order.id,
                                    address.id,
                                    reason,
                                    actualDistance,
                                    newLocation.latitude,
                                    newLocation.longitude,
                                    this.name,
                                    this.lat,
                                    this.lon,
                                    getFreeWaitingSecondsElapsedFromArrival(utcNow),
                                    getPaidWaitingSeconds(utcNow),
                                    utcNow,
                                    arrivalDateTime!!
                                )
                                Analytics.logEvent(analyticsEvent)
                            }
                        }
                    }

                    // Geocodes the address name to classify why waiting stopped. The interruption
                    // is already recorded, so this only affects analytics.
                    geocoderProvider.geocodeAddress(address.name)
                        .subscribe({ result ->
                            val distance = GeoUtils.distanceBetween(
                                address.lat,
                                address.lon, result.latitude, result.longitude
                            )
                            // If the geocoded point lies more than 300 from the stored
                            // coordinates, the address itself is judged wrong. For example, 450
                            // gives INCORRECT_ADDRESS_COORDINATES and 120 gives LOCATION_LEFT.
                            val reason = if (distance > 300.0)
                                PaidWaitingTimerStoppedReason.INCORRECT_ADDRESS_COORDINATES
                            else PaidWaitingTimerStoppedReason.LOCATION_LEFT

                            trackInterruption(reason)
                        }, {
                            // A geocoding failure falls back to LOCATION_LEFT, so the event is
                            // still logged.
                            trackInterruption(PaidWaitingTimerStoppedReason.LOCATION_LEFT)
                        })
                        .ignore()
                }
            }

            calculateNextPaidWaitingStart()?.let { date ->
                val delaySeconds = Seconds.secondsBetween(clock.now(), date).seconds

                // Cancels any earlier re-check so only one timer is pending.
                locationTimerDisposable?.dispose()
                // The extra second makes the re-check land after the start time, which
                // pickEarliestPendingAddress requires to be strictly past. Example: now 10:00:00,
                // next start 10:00:30, gives 30 + 1 = 31 seconds.
                locationTimerDisposable = scheduler.scheduleDirect({
                    Logger.debugTagged(TAG, "Paid waiting just starter, re-checking addresses")
                    // Replays the same location captured here, not any newer one.
                    onLocationChanged(newLocation)
                }, delaySeconds + 1L, TimeUnit.SECONDS)
            }
        }
    }
}
