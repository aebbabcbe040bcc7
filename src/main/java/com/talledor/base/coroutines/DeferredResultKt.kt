/*
 * Starts a Single's await as an async coroutine in the caller's scope; deferSafe turns a failure
 * into a DeferredResult instead of throwing.
 */
@file:JvmName("DeferredResultKt")

package com.talledor.base.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.rx2.await
import io.reactivex.Single

/**
 * An error from the Single is rethrown when the returned Deferred is awaited.
 */
suspend fun <T> Single<T>.defer(scope: CoroutineScope): Deferred<T> {
    return scope.async {
        this@defer.await()
    }
}

// ошибка не пробрасывается, а возвращается внутри DeferredResult
suspend fun <T> Single<T>.deferSafe(scope: CoroutineScope): Deferred<DeferredResult<T>> {
    return scope.async {
        try {
            DeferredResult(this@deferSafe.await(), null)
        } catch (e: Exception) {
            // Only Exception subclasses are caught here.
            DeferredResult(null, e)
        }
    }
}
