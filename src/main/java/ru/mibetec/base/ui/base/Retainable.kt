package ru.mibetec.base.ui.base

interface Retainable<T: Any?> {

    fun onRetainedCleared() {
        removeRetained()
    }

    var retainedData: T
        get() = getRetained()
        set(value) = putRetained(value)

    fun putRetained(retained: T) {
        // Keyed by simple class name, so all instances of one class, and same-named classes in
        // different packages, share one slot.
        val retainedKey = this::class.java.simpleName
        retainedMap[retainedKey] = retained
    }

    /** Hands a callback to the screen; it is retained like any other value. */
    fun setCallback(callback: T) = putRetained(callback)

    fun getRetained(): T {
        val retainedKey = this::class.java.simpleName
        // Unchecked cast. A missing key yields null even when T is non-null.
        return (retainedMap[retainedKey] as T)
    }

    fun removeRetained() {
        val retainedKey = this::class.java.simpleName
        retainedMap.remove(retainedKey)
    }

    companion object {
        // Retained values shared by all instances, keyed by the implementing class's simple name
        val retainedMap = hashMapOf<String, Any?>()
    }
}
