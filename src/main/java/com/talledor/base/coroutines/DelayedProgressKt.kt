/*
 * Runs block and shows progress only if it outlasts delay, then keeps it visible for at least
 * minDuration; a timer child and the block's async share one flag.
 */
@file:JvmName("DelayedProgressKt")

package com.talledor.base.coroutines

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun <R> withDelayedProgressAsync(
    showProgress: suspend () -> Unit,
    hideProgress: (suspend () -> Unit)? = null,
    delay: Duration = 300.milliseconds,
    minDuration: Duration = 1000.milliseconds,
    block: suspend CoroutineScope.() -> R
): Deferred<R> =
    coroutineScope {
        // Set by the timer just before showing, and read by the block once it finishes.
        var isProgressDisplayed = false

        val progressTimer = launch {
            // Cancelled here, before the try, the timer never shows or hides progress.
            delay(delay.inWholeMilliseconds)
            isProgressDisplayed = true
            try {
                showProgress()
                delay(minDuration.inWholeMilliseconds)
            } finally {
                // NonCancellable lets a suspending hide run even when cancelled during show or
                // minDuration.
                withContext(NonCancellable) { hideProgress?.invoke() }
            }
        }

        // coroutineScope returns only after both children complete.
        async {
            val result = block()

            // если прогресс уже показан, ждём окончания таймера, иначе отменяем его
            if (isProgressDisplayed) {
                // With the defaults and a 500 ms block, progress appears at 300 ms and the result
                // follows the hide at about 1300 ms.
                progressTimer.join()
            } else {
                progressTimer.cancel()
            }

            result
        }
    }
