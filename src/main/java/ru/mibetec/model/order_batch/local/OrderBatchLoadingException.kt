/*
 * Wraps an OrderBatchLoadingError so it can be thrown as an exception.
 */
package ru.mibetec.model.order_batch.local

class OrderBatchLoadingException(
    val error: OrderBatchLoadingError
) : Exception()
