package com.zenberel.utils

/**
 * Implements nk.y_2 with T in both type positions.
 */
class GenericFunction<T> : FunctionBase(), nk.y_2<T, T>
