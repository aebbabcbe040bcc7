/*
 * Function object over a Disposable that, when invoked, throws NullPointerException without using
 * its argument.
 */
package com.zenberel.utils

import io.reactivex.disposables.Disposable

internal class ProgressSingleTransformerApplyLambda(transformer: ProgressSingleTransformer<Any>) :
    (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        throw NullPointerException()
    }
}
