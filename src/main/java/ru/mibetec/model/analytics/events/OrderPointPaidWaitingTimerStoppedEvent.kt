/*
 * Describes the analytics event sent when the paid-waiting timer at an order point stops. It
 * carries the order and point ids, the stop reason, an optional distance, optional courier and
 * address coordinates and address, the free and paid waiting seconds, and the stop and arrival
 * times. Each value goes under its EventParam key, and the event name passed to Event is
 * order_point_paid_waiting_timer_stopped.
 */
package ru.mibetec.model.analytics.events

import org.joda.time.DateTime
import ru.mibetec.model.analytics.EventParam

/**
 * Таймер платного ожидания остановлен
 */
class OrderPointPaidWaitingTimerStoppedEvent(
    @EventParam("order_id") val orderId: String,
    @EventParam("point_id") val pointId: String,
    @EventParam("reason") val reason: PaidWaitingTimerStoppedReason,
    @EventParam("distance") val distance: Double?,
    @EventParam("courier_lat") val lat: Double?,
    @EventParam("courier_lon") val lon: Double?,
    @EventParam("address") val address: String?,
    @EventParam("address_lat") val addressLat: Double?,
    @EventParam("address_lon") val addressLon: Double?,
    @EventParam("free_waiting_seconds") val freeWaitingSeconds: Int,
    @EventParam("paid_waiting_seconds") val paidWaitingSeconds: Int,
    @EventParam("timer_stop_datetime") val timerStopDateTime: DateTime,
    @EventParam("arrival_datetime") val arrivalDateTime: DateTime
) : Event("order_point_paid_waiting_timer_stopped") {

    /**
     * Shortcut for the case with no location data: the reason is fixed to GEOLOCATION_TURNED_OFF,
     * and the distance, both coordinate pairs and the address are null. Only the ids, the waiting
     * seconds and the two times come from the caller.
     */
    constructor(
        orderId: String,
        pointId: String,
        freeWaitingSeconds: Int,
        paidWaitingSeconds: Int,
        timerStopDateTime: DateTime,
        arrivalDateTime: DateTime
    ) : this(
        orderId = orderId,
        pointId = pointId,
        reason = PaidWaitingTimerStoppedReason.GEOLOCATION_TURNED_OFF,
        distance = null,
        lat = null,
        lon = null,
        address = null,
        addressLat = null,
        addressLon = null,
        freeWaitingSeconds = freeWaitingSeconds,
        paidWaitingSeconds = paidWaitingSeconds,
        timerStopDateTime = timerStopDateTime,
        arrivalDateTime = arrivalDateTime
    )
}
