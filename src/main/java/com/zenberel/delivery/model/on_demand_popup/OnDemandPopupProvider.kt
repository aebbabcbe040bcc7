/*
 * Sends on-demand popup actions to OnDemandOrderApi, attaching the device's current coordinates to
 * each request. Every public method first gets a Location from getCurrentLocation, then builds a
 * request from it and the popup id, then calls the API. Displayed and expired reports use the same
 * request type and endpoint and differ only in their status. Accepting a single order also waits
 * on awaitOrderIsActive before it completes.
 */
package com.zenberel.delivery.model.on_demand_popup

import android.location.Location

import app.network.helpers.ApiCreator

import app.ondemand.push.AcceptOrderRequest
import app.ondemand.push.MarkPopupDisplayedRequest
import app.ondemand.push.OnDemandOrderApi
import app.ondemand.push.RejectOrderRequest

import com.zenberel.delivery.location.LocationTrackingManager
import com.zenberel.delivery.model.on_demand_popup.local.OnDemandPushStatus
import com.zenberel.delivery.model.order.awaitOrderIsActive
import com.zenberel.delivery.model.order_popup.local.OrderPopup

import io.reactivex.Completable
import io.reactivex.Single

import location.LocationProvider

import rejection.RejectionBanStatus

import ru.mibetec.base.model.network.ApiType
import ru.mibetec.base.utils.ExponentialBackoff
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.shared.order_list.OrderListItemType

class OnDemandPopupProvider(
    apiBuilder: ApiCreator,
    private val orderProvider: OrderRepository
) : OnDemandPopupGateway {

    /**
     * Created once in the constructor, so every call on this provider shares one API client.
     */
    private val api: OnDemandOrderApi =
        apiBuilder.createApi(
            api = OnDemandOrderApi::class.java,
            apiType = ApiType.NEW_2_x,
            tag = "OnDemandPopupApi"
        )

    /**
     * Completable.defer builds the wait only after acceptOrder completes. If acceptOrder fails,
     * andThen never subscribes, and no order lookup happens.
     */
    override fun acceptPopup(orderPopup: OrderPopup): Completable = getCurrentLocation()
        .map { AcceptOrderRequest(orderPopup.popupId, it.latitude, it.longitude) }
        .flatMapCompletable(api::acceptOrder)
        .andThen(Completable.defer { resolveAcceptedOrder(orderPopup) })

    override fun markPopupDisplayed(orderPopup: OrderPopup): Completable = getCurrentLocation()
        .map {
            MarkPopupDisplayedRequest(
                pushId = orderPopup.popupId,
                lat = it.latitude,
                lon = it.longitude,
                status = OnDemandPushStatus.RECEIVED
            )
        }
        .flatMapCompletable(api::markPopupDisplayed)

    /**
     * Same endpoint as markPopupDisplayed. Only the status changes, from RECEIVED to
     * RECEIVED_TOO_LATE.
     */
    override fun markPopupExpired(orderPopup: OrderPopup): Completable = getCurrentLocation()
        .map {
            MarkPopupDisplayedRequest(
                pushId = orderPopup.popupId,
                lat = it.latitude,
                lon = it.longitude,
                status = OnDemandPushStatus.RECEIVED_TOO_LATE
            )
        }
        .flatMapCompletable(api::markPopupDisplayed)

    /**
     * This is the only action whose API response is kept: it is wrapped in a RejectionBanStatus.
     */
    override fun rejectPopup(orderPopup: OrderPopup): Single<RejectionBanStatus> = getCurrentLocation()
        .map { RejectOrderRequest(orderPopup.popupId, it.latitude, it.longitude) }
        .flatMap(api::rejectOrder)
        .map { dto -> RejectionBanStatus(dto) }

    /**
     * This when is an expression, so every OrderListItemType case must be handled. For BATCH the
     * accept finishes as soon as the API call does. For ORDER it finishes only when
     * awaitOrderIsActive completes for orderListItemId.
     */
    private fun resolveAcceptedOrder(orderPopup: OrderPopup): Completable = when (orderPopup.orderListItemType) {
        OrderListItemType.ORDER -> orderProvider.awaitOrderIsActive(orderPopup.orderListItemId)
        OrderListItemType.BATCH -> Completable.complete()
    }

    // Uses the last known location if there is one, otherwise acquires a fresh one with retries.
    private fun getCurrentLocation(): Single<Location> = LocationProvider.getInstance().getLastLocation()
        ?.let { Single.just(it) }
        ?: LocationTrackingManager.acquireCurrentLocation().retryWhen(ExponentialBackoff())

}
