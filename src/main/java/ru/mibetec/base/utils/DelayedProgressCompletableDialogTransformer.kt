/*
 * Wraps a Completable so that subscribing starts the delayed progress display from
 * DelayedProgressController and any end of the stream hides it again. The dialog text defaults to
 * string resources and the delay defaults to 300 ms.
 */
package ru.mibetec.base.utils

import android.content.Context
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import com.delivery.korea.R.string as AlertStrings
import java.util.concurrent.TimeUnit

/**
 * Completable-трансформер, показывающий прогресс-диалог с задержкой.
 */
class DelayedProgressCompletableDialogTransformer
@JvmOverloads
constructor(
    context: Context,
    title: String? = context.getString(AlertStrings.progressDialogTitle),
    message: String? = context.getString(AlertStrings.progressDialogMessage),
    delay: Long = 300,
    delayTimeUnit: TimeUnit = TimeUnit.MILLISECONDS
) : DelayedProgressController(context, title, message, delay, delayTimeUnit),
    CompletableTransformer {

    // doFinally runs after completion, error or disposal, so hideProgress is reached on every exit
    // path.
    override fun apply(upstream: Completable): CompletableSource =
        upstream
            .doOnSubscribe { showProgressAfterDelay() }
            .doFinally { hideProgress() }

}
