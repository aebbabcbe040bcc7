/*
 * Single counterpart of the Completable dialog transformer: the value passes through unchanged,
 * progress is requested on subscribe and hidden on success, error or disposal.
 */
package ru.mibetec.base.utils

import android.content.Context
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import com.delivery.korea.R.string as AlertStrings
import java.util.concurrent.TimeUnit

class DelayedProgressSingleDialogTransformer<T>
@JvmOverloads
constructor(
    context: Context,
    title: String? = context.getString(AlertStrings.progressDialogTitle),
    message: String? = context.getString(AlertStrings.progressDialogMessage),
    delay: Long = 300,
    delayTimeUnit: TimeUnit = TimeUnit.MILLISECONDS
) : DelayedProgressController(context, title, message, delay, delayTimeUnit),
    SingleTransformer<T, T> {

    override fun apply(upstream: Single<T>): SingleSource<T> =
        upstream
            .doOnSubscribe { showProgressAfterDelay() }
            .doFinally { hideProgress() }

}
