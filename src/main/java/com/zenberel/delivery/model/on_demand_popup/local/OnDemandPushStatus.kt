package com.zenberel.delivery.model.on_demand_popup.local

import gb.c_2

/**
 * Модель, описывающая статус он-демандового пуша
 */
enum class OnDemandPushStatus {
    /**
     * Keep each annotation string paired with its constant when renaming.
     */
    @c_2("received")
    RECEIVED,
    @c_2("received_too_late")
    RECEIVED_TOO_LATE
}
