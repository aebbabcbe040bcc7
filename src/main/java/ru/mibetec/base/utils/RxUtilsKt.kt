package ru.mibetec.base.utils

import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import nk.h_2
import nk.o_2
import nk.t_2
import org.joda.time.Duration
import app.base.Schedulers

fun nk.a_2.observeOnMainCompletable(): nk.a_2 {
    return this.B(Schedulers.ui)
}

fun <T : Any?> h_2<T>.observeOnMainSingle(): h_2<T> {
    return this.r(Schedulers.ui)
}

fun <T : Any?> o_2<T>.observeOnMainObservable(): o_2<T> {
    return this.N(Schedulers.ui)
}

fun <T : Any?> t_2<T>.observeOnMainFlowable(): t_2<T> {
    return this.A(Schedulers.ui)
}

/**
 * Discards a subscription handle on purpose. The body does nothing.
 */
fun Disposable.ignore() {}

fun nk.a_2.retryCompletableWithBackoff(retries: Int, delay: Duration): nk.a_2 {
    // The delay is passed in milliseconds, so Duration.standardSeconds(2) becomes 2000 ms.
    return this.F(ExponentialBackoff(retries, delay.millis, TimeUnit.MILLISECONDS))
}

/**
 * The default base delay of 2000 ms is used together with the default of 3 retries.
 */
private val DELAY = Duration.millis(2000)

fun <T : Any?> t_2<T>.retryFlowableWithBackoff(
    retries: Int = 3,
    delay: Duration = DELAY
): t_2<T> {
    return this.F(ExponentialBackoff(retries, delay.millis, TimeUnit.MILLISECONDS))
}
