package com.zenberel.utils

/**
 * Adds only apply, which passes the upstream through; it combines FunctionBase with io.reactivex.CompletableTransformer.
 */
class NoArgFunction : FunctionBase(), io.reactivex.CompletableTransformer {
    override fun apply(upstream: io.reactivex.Completable): io.reactivex.CompletableSource = upstream
}
