package com.zenberel.utils

import java.util.concurrent.CopyOnWriteArraySet

/** Listeners registered once each; safe to change while [getAll] is being iterated. */
class ListenerRegistry<T> {
    private val listeners = CopyOnWriteArraySet<T>()

    fun add(listener: T) {
        listeners.add(listener)
    }

    fun remove(listener: T) {
        listeners.remove(listener)
    }

    operator fun contains(listener: T): Boolean = listeners.contains(listener)

    fun getAll(): Collection<T> = listeners
}
