package ru.mibetec.base.utils

import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 * [Function] для реализации паттерна exponential backoff.
 *
 * [maxRetries] -- максимальное количество попыток.
 *
 * [baseDelay] -- базовая задержка, которая затем возводится в степень.
 *
 * [baseDelayUnits] -- единицы измерения базовой задержки.
 */
class ExponentialBackoff(
    private val maxRetries: Int = 3,
    private val baseDelay: Long = 2,
    private val baseDelayUnits: TimeUnit = TimeUnit.SECONDS
) : Function<Flowable<Throwable>, Flowable<Long>> {

    /**
     * Attempts are numbered from 1; only attempts below maxRetries are retried. With defaults:
     * retry after 2 s, then 4 s, and the third error is rethrown. With maxRetries 1 or less the
     * first error is rethrown.
     */
    override fun apply(errors: Flowable<Throwable>): Flowable<Long> =
        errors
            .zipWith(Flowable.range(1, maxRetries + 1)) { error, retryCount ->
                if (retryCount < maxRetries) retryCount
                else throw error
            }
            .flatMap { retryCount: Int ->
                Flowable.timer(
                    baseDelay.toDouble().pow(retryCount.toDouble()).toLong(),
                    baseDelayUnits
                )
            }

}
