/*
 * Derives a StateFlow whose value and emissions are the source's passed through mapper on every
 * read.
 */
@file:JvmName("StateFlowExtKt")

package com.talledor.base.coroutines

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

fun <T, R> StateFlow<T>.mapStateFlow(mapper: (T) -> R): StateFlow<R> {
    return object : StateFlow<R> {
        override val value: R
            get() = mapper(this@mapStateFlow.value)

        /**
         * The replay cache holds just the current mapped value.
         */
        override val replayCache: List<R>
            get() = listOf(value)

        override suspend fun collect(collector: FlowCollector<R>): Nothing {
            this@mapStateFlow.collect(object : FlowCollector<T> {
                override suspend fun emit(value: T) {
                    // Mapper runs per emission, so equal mapped values can be emitted in a row.
                    collector.emit(mapper(value))
                }
            })
        }
    }
}
