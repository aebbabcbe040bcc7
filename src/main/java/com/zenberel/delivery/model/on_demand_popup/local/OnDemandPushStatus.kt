/*
 * Lists on-demand push statuses, which Gson reads and writes as the lowercase names in each
 * annotation.
 */
package com.zenberel.delivery.model.on_demand_popup.local

import com.google.gson.annotations.SerializedName

/**
 * Модель, описывающая статус он-демандового пуша
 */
enum class OnDemandPushStatus {
    @SerializedName("received")
    RECEIVED,
    @SerializedName("received_too_late")
    RECEIVED_TOO_LATE
}
