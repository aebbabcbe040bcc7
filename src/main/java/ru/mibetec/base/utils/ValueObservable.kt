/*
 * Calls each registered listener synchronously in insertion order; a listener added twice runs
 * twice, and remove drops one copy.
 */
package ru.mibetec.base.utils

class ValueObservable<T> {
    private val listeners = ArrayList<(T) -> Unit>()

    fun addListener(listener: (T) -> Unit) {
        listeners.add(listener)
    }

    fun removeListener(listener: (T) -> Unit) {
        listeners.remove(listener)
    }

    fun notifyListeners(newValue: T) {
        listeners.forEach {
            it.invoke(newValue)
        }
    }
}
