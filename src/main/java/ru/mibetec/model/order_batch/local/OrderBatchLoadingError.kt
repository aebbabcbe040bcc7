/*
 * Distinguishes not-found, dismissed and other failures when loading a batch; other failures keep
 * their cause.
 */
package ru.mibetec.model.order_batch.local

sealed class OrderBatchLoadingError {
    object NotFound : OrderBatchLoadingError()
    object Dismissed : OrderBatchLoadingError()
    class Failure(private val cause: Throwable) : OrderBatchLoadingError()
}
