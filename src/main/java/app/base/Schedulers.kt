/*
 * Holds the app's shared RxJava schedulers: RxJava's io scheduler, stored once as ioScheduler and
 * again as networkScheduler, plus a three-thread fixed pool and the Android main thread. Every
 * other property and function returns one of these four under another name. The setters are
 * private and nothing here assigns them, so the choice is fixed once the object loads.
 */
package app.base

import java.util.concurrent.Executors

import io.reactivex.Scheduler

object Schedulers {

    @JvmStatic
    var ioScheduler: Scheduler = io.reactivex.schedulers.Schedulers.io()
        private set

    @JvmStatic
    var networkScheduler: Scheduler = io.reactivex.schedulers.Schedulers.io()
        private set

    @JvmStatic
    var fixedPoolScheduler: Scheduler = io.reactivex.schedulers.Schedulers.from(Executors.newFixedThreadPool(3))
        private set

    @JvmStatic
    var mainScheduler: Scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        private set

    // Names the callers use for the same schedulers.

    @JvmStatic
    val main: Scheduler
        get() = mainScheduler

    @JvmStatic
    val mainThread: Scheduler
        get() = mainScheduler

    @JvmStatic
    val ui: Scheduler
        get() = mainScheduler

    @JvmStatic
    val network: Scheduler
        get() = networkScheduler

    @JvmStatic
    val background: Scheduler
        get() = ioScheduler

    /** Database work shares the small fixed pool. */
    @JvmStatic
    val database: Scheduler
        get() = fixedPoolScheduler

    @JvmStatic
    fun main(): Scheduler = mainScheduler

    @JvmStatic
    fun mainThread(): Scheduler = mainScheduler

    @JvmStatic
    fun mainScheduler(): Scheduler = mainScheduler

    @JvmStatic
    fun background(): Scheduler = ioScheduler

    @JvmStatic
    fun io(): Scheduler = ioScheduler
}

/** Main-thread scheduler for callers that take it as a top-level function. */
fun getMainScheduler(): Scheduler = Schedulers.mainScheduler
