/*
 * Stores pending payments: list, find by order and address, insert, remove by id.
 */
package com.zenberel.delivery.model.cod

interface FinishingCardPaymentDao {
    fun getAll(): List<PendingCodPayment>

    fun find(orderId: String, addressId: String): PendingCodPayment?

    fun insert(payment: PendingCodPayment)

    fun remove(codPaymentId: Int)
}
