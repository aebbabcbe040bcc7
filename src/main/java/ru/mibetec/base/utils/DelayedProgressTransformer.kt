/*
 * Times a progress indicator for one stream: subclasses call onStart on subscribe,
 * createMinDurationCompletable after upstream succeeds and onFinally at the end. The indicator
 * appears only if the work outlasts delay, and once shown it stays for at least minDuration. The
 * timing state lives in the instance and is shared by every stream that uses it.
 */
package ru.mibetec.base.utils

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.joda.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Transformer для прячущегося интерфейса с минимальным временем отображения индикатора.
 *
 * @param showProgress Функция для показа индикатора прогресса
 * @param hideProgress Функция для прятанья индикатора прогресса
 * @param delay Минимальное время неотображения индикатора прогресса
 * @param minDuration Минимальное время отображения индикатора прогресса
 */
abstract class DelayedProgressTransformer(
    protected val showProgress: () -> Unit,
    private val hideProgress: () -> Unit,
    private val delay: Duration,
    private val minDuration: Duration
) {

    companion object {
        /**
         * Joda Duration(long) is in milliseconds, so the defaults are a 500 ms delay and a 1000 ms
         * minimum display.
         */
        val defaultDelay: Duration = Duration(500)
        val defaultMinDuration: Duration = Duration(1000)
    }

    private var startTime: Long = 0L
    private var progressShown: Boolean = false
    private var timerDisposable: Disposable? = null

    protected fun onStart() {
        startTime = System.currentTimeMillis()
        startShowProgressTimer()
    }

    private fun startShowProgressTimer() {
        timerDisposable = Single.timer(delay.millis, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                progressShown = true
                showProgress()
            }
    }

    private fun cancelTimer() {
        timerDisposable?.dispose()
    }

    protected fun createMinDurationCompletable(): Completable {
        val actualDuration = System.currentTimeMillis() - startTime

        return when {
            // If the work finished before the timer fired, there is no wait, and onFinally cancels
            // the pending show.
            !progressShown -> {
                Completable.complete()
            }

            // Example: with delay 500, minDuration 1000 and work done at 800 ms, the indicator
            // appeared at 500, so the else branch waits 500 + 1000 - 800 = 700 ms and ends at
            // 1500.
            progressShown && (actualDuration > delay.millis + minDuration.millis) -> {
                Completable.complete()
            }
            else -> {
                Completable.timer(
                    delay.millis + minDuration.millis - actualDuration,
                    TimeUnit.MILLISECONDS
                )
            }
        }
    }

    /**
     * Вызывать в конце.
     */
    protected fun onFinally() {
        cancelTimer()

        // Only hides an indicator that was shown, and clearing the flag keeps a second call from
        // hiding it again.
        if (progressShown) {
            progressShown = false
            hideProgress()
        }
    }

}
