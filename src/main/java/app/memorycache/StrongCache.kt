package app.memorycache

import android.graphics.Bitmap

/** An in-memory cache of [Bitmap]s. */
interface StrongCache {

    /**
     * Get the [MemoryCache.Value] associated with [key].
     */
    operator fun get(key: MemoryCache.Key): MemoryCache.Value?

    /**
     * Set the value of [key] to [bitmap] and [extras].
     */
    operator fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>)

    /**
     * Release memory from the cache.
     *
     *
     * See [ComponentCallbacks2.onTrimMemory].
     */
    fun trimMemory(level: Int)
}
