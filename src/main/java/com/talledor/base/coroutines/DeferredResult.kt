/*
 * Pairs an optional result with an optional exception captured instead of thrown.
 */
package com.talledor.base.coroutines

data class DeferredResult<T>(val data: T?, val error: Exception?)
