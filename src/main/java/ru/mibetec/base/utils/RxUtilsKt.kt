/*
 * Rx shortcuts: several names per stream type that move delivery onto Schedulers.ui, one that
 * subscribes on the background scheduler and delivers on main, no-op handlers for a Disposable,
 * and retry helpers. The aliases near the end forward to the first group, so every observeOnMain
 * overload lands on Schedulers.ui.
 */
package ru.mibetec.base.utils

import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.Duration
import app.base.Schedulers

fun io.reactivex.Completable.observeOnMainCompletable(): io.reactivex.Completable {
    return this.observeOn(Schedulers.ui)
}

fun <T : Any?> Flowable<T>.observeOnMainSingle(): Flowable<T> {
    return this.observeOn(Schedulers.ui)
}

fun <T : Any?> Observable<T>.observeOnMainObservable(): Observable<T> {
    return this.observeOn(Schedulers.ui)
}

/**
 * Single overload; toMainSingle and Single.observeOnMain both go through it.
 */
fun <T : Any?> Single<T>.observeOnMainFlowable(): Single<T> {
    return this.observeOn(Schedulers.ui)
}

fun <T : Any?> Single<T>.observeOnMainSingle(): Single<T> = observeOn(Schedulers.ui)

fun <T : Any?> Flowable<T>.observeOnMainFlowable(): Flowable<T> = observeOn(Schedulers.ui)

fun <T : Any?> Observable<T>.toMainObservable(): Observable<T> = observeOnMainObservable()

fun <T : Any?> Single<T>.toMainSingle(): Single<T> = observeOnMainFlowable()

/** Subscribes on the background scheduler and delivers on the main thread. */
fun <T : Any?> Single<T>.applyIoSchedulers(): Single<T> =
    subscribeOn(Schedulers.background()).observeOn(Schedulers.main())

/**
 * Does nothing, so the subscription is never disposed through this call.
 */
fun Disposable.ignore() {}

fun Disposable.noUnsubscribe() = ignore()

fun io.reactivex.Completable.retryCompletableWithBackoff(retries: Int, delay: Duration): io.reactivex.Completable {
    // The Duration goes to ExponentialBackoff as a millisecond count, e.g. 2 seconds becomes 2000
    // ms.
    return this.retryWhen(ExponentialBackoff(retries, delay.millis, TimeUnit.MILLISECONDS))
}

/**
 * Default delay for retryFlowableWithBackoff, together with its default of 3 retries.
 */
private val DELAY = Duration.millis(2000)

fun <T : Any?> Single<T>.retryFlowableWithBackoff(
    retries: Int = 3,
    delay: Duration = DELAY
): Single<T> {
    return this.retryWhen(ExponentialBackoff(retries, delay.millis, TimeUnit.MILLISECONDS))
}

fun io.reactivex.Completable.observeOnMain(): io.reactivex.Completable = observeOnMainCompletable()

fun <T : Any?> Observable<T>.observeOnMain(): Observable<T> = observeOnMainObservable()

fun <T : Any?> Single<T>.observeOnMain(): Single<T> = observeOnMainFlowable()

/**
 * Despite its name, observeOnMainSingle is the Flowable overload here.
 */
fun <T : Any?> Flowable<T>.observeOnMain(): Flowable<T> = observeOnMainSingle()
