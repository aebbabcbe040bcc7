/*
 * Declares four popup operations that each take an OrderPopup: three return a Completable, and
 * rejection returns a Single carrying a RejectionBanStatus.
 */
package com.zenberel.delivery.model.on_demand_popup

import com.zenberel.delivery.model.order_popup.local.OrderPopup

import io.reactivex.Completable
import io.reactivex.Single

import rejection.RejectionBanStatus

interface OnDemandPopupGateway {

    fun markPopupDisplayed(orderPopup: OrderPopup): Completable

    fun markPopupExpired(orderPopup: OrderPopup): Completable

    fun rejectPopup(orderPopup: OrderPopup): Single<RejectionBanStatus>

    fun acceptPopup(orderPopup: OrderPopup): Completable

}
