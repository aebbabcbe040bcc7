package com.zenberel.utils

/**
 * Implements io.reactivex.SingleTransformer with T in both type positions.
 */
class GenericFunction<T> : FunctionBase(), io.reactivex.SingleTransformer<T, T>
