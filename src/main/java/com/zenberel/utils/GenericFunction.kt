package com.zenberel.utils

/**
 * Implements io.reactivex.SingleTransformer with T in both type positions.
 */
class GenericFunction<T> : FunctionBase(), io.reactivex.SingleTransformer<T, T> {
    override fun apply(upstream: io.reactivex.Single<T>): io.reactivex.SingleSource<T> = upstream
}
