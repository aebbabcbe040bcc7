/*
 * Analytics event for a failed server response on arrival at an order point. It bundles the order
 * and point ids, the point's index and the ApiErrorCode with a snapshot of the courier's location:
 * distance, age in seconds, latitude, longitude and accuracy.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.model.analytics.EventParam

class OrderPointArrivalServerRespFailedEvent(
    @EventParam(name = "order_id")
    val orderId: String,
    @EventParam(name = "point_id")
    val pointId: String,
    @EventParam(name = "index")
    val index: Int,
    @EventParam(name = "error")
    val error: ApiErrorCode,
    @EventParam(name = "location_distance")
    val distance: Float,
    @EventParam(name = "location_age_seconds")
    val ageSeconds: Long,
    @EventParam(name = "courier_lat")
    val courierLat: Double,
    @EventParam(name = "courier_lon")
    val courierLon: Double,
    @EventParam(name = "location_accuracy")
    val accuracy: Float,
) : Event(name = "order_point_arrival_server_resp_failed")
