package ru.mibetec.base.utils

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import org.joda.time.Duration

/**
 * Completable обработчик для прячущегося интерфейса с минимальным временем отображения индикатора.
 *
 * @param showProgress Функция для показа индикатора прогресса
 * @param hideProgress Функция для прятанья индикатора прогресса
 * @param delay Минимальное время неотображения индикатора прогресса
 * @param minDuration Минимальное время отображения индикатора прогресса
 */
class DelayedProgressCompletableTransformer(
    showProgress: () -> Unit,
    hideProgress: () -> Unit,
    delay: Duration = DelayedProgressTransformer.defaultDelay,
    minDuration: Duration = DelayedProgressTransformer.defaultMinDuration
) : DelayedProgressTransformer(showProgress, hideProgress, delay, minDuration),
    CompletableTransformer {

    /**
     * defer makes the minimum-duration wait be computed when upstream completes, not when the
     * chain is built. On error andThen is skipped, so the indicator hides at once without the
     * minimum wait.
     */
    override fun apply(upstream: Completable): CompletableSource =
        upstream
            .doOnSubscribe { onStart() }
            .andThen(Completable.defer { createMinDurationCompletable() })
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { onFinally() }

}
