package ru.mibetec.base.utils

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import org.joda.time.Duration

/**
 * Single обработчик для отложеного интерфейса с минимальным временем отображения индикатора.
 *
 * @param showProgress Функция для показа индикатора прогресса
 * @param hideProgress Функция для прятанья индикатора прогресса
 * @param delay Минимальное время неотображения индикатора прогресса
 * @param minDuration Минимальное время отображения индикатора прогресса
 */
class DelayedProgressSingleTransformer<T>(
    showProgress: () -> Unit,
    hideProgress: () -> Unit,
    delay: Duration = DelayedProgressTransformer.defaultDelay,
    minDuration: Duration = DelayedProgressTransformer.defaultMinDuration
) : DelayedProgressTransformer(showProgress, hideProgress, delay, minDuration),
    SingleTransformer<T, T> {

    override fun apply(upstream: Single<T>): SingleSource<T> =
        upstream
            .doOnSubscribe { onStart() }
            .flatMap { upValue ->
                createMinDurationCompletable().toSingleDefault(upValue)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { onFinally() }

}
