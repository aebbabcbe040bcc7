/*
 * Describes an order's abandon status with its timing, allowed methods and optional fee and ban
 * length.
 */
package ru.mibetec.model.order.local

import org.joda.time.DateTime

data class OrderAbandonState(
    val status: OrderAbandonStatus,
    val orderStart: DateTime,
    val nextStatusChange: DateTime?,
    val methods: List<OrderAbandonMethod>,
    val fee: Double?,
    val banMinutes: Int?
) {

    /**
     * True when either automatic method, AUTO or AUTO_FEE_FREE, is among the methods.
     */
    fun isAutomatic() =
        methods.contains(OrderAbandonMethod.AUTO) || methods.contains(OrderAbandonMethod.AUTO_FEE_FREE)
}
