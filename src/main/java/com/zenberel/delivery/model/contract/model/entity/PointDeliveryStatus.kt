/*
 * Lists the pickup and drop-off states of a route point. findByName compares against enum names
 * case-insensitively and returns null for null or unknown text.
 */
package com.zenberel.delivery.model.contract.model.entity

enum class PointDeliveryStatus {
    PICKUP_AVAILABLE,
    PICKUP_COMPLETED,
    DROPOFF_AVAILABLE,
    DROPOFF_COMPLETED,
    DROPOFF_WAITING_PICKUP;

    companion object {

        fun findByName(name: String?) =
            PointDeliveryStatus.values().find { it.name.equals(name, ignoreCase = true) }
    }
}
