package ru.mibetec.base.utils

import android.content.Context
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import io.reactivex.Single
import org.joda.time.Duration

/**
 * Makes the completable execute the 'showProgress' action (e.g. to show a spinner) if it does not terminate within the 'delay' time after
 * the subscription to the source occurs.
 *
 * @param showProgress         function that is called when progress should be shown (e.g. to show a progress bar)
 * @param hideProgress         function that is called when progress should be hidden
 * @param delay                delay until progress is shown
 * @param minDuration          minimum duration to show progress for after delay
 *
 * @return the new Completable instance
 */
public fun Completable.delayedProgress(
    showProgress: () -> Unit,
    hideProgress: () -> Unit,
    delay: Duration = DelayedProgressTransformer.defaultDelay,
    minDuration: Duration = DelayedProgressTransformer.defaultMinDuration
): Completable {
    // The callbacks and both durations go to DelayedProgressCompletableTransformer unchanged. If
    // the caller omits the durations, the defaults come from DelayedProgressTransformer, so
    // changing those defaults affects every call that leaves them out.
    return compose(DelayedProgressCompletableTransformer(showProgress, hideProgress, delay, minDuration))
}

/**
 * Makes the single execute the 'showProgress' action (e.g. to show a spinner) if it does not terminate within the 'delay' time after
 * the subscription to the source occurs.
 *
 * @param showProgress         function that is called when progress should be shown (e.g. to show a progress bar)
 * @param hideProgress         function that is called when progress should be hidden
 * @param delay                delay until progress is shown
 * @param minDuration          minimum duration to show progress for after delay
 *
 * @return the new Single instance
 */
public fun <T> Single<T>.delayedProgress(
    showProgress: () -> Unit,
    hideProgress: () -> Unit,
    delay: Duration = DelayedProgressTransformer.defaultDelay,
    minDuration: Duration = DelayedProgressTransformer.defaultMinDuration
): Single<T> {
    // This is the Single counterpart of the Completable version, with the same callbacks and
    // durations. The value type T is kept, so callers get back a Single of the same type.
    return compose(DelayedProgressSingleTransformer(showProgress, hideProgress, delay, minDuration))
}

/**
 * Dialog version of the completable progress, backed by [DelayedProgressCompletableTransformer].
 *
 * @param delay                delay until progress is shown
 * @return the new Completable instance
 */
public fun Completable.delayedDialog(
    context: Context,
    delay: Duration = DelayedProgressTransformer.defaultDelay
): Completable {
    // The dialog variant takes no minDuration. The delay is passed as milliseconds together with
    // TimeUnit.MILLISECONDS, so a 1.5 s Duration arrives as delayMs = 1500.
    return compose(
        DelayedProgressCompletableDialogTransformer(
            context = context,
            delay = delay.millis,
            delayTimeUnit = TimeUnit.MILLISECONDS
        )
    )
}
