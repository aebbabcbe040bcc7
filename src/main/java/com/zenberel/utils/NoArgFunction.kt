package com.zenberel.utils

/**
 * Adds no members; it combines FunctionBase with io.reactivex.CompletableTransformer.
 */
class NoArgFunction : FunctionBase(), io.reactivex.CompletableTransformer
