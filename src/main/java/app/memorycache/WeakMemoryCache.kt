package app.memorycache

import android.graphics.Bitmap

/**
 * Entries can vanish once their bitmap is collected, so get may return null after a set.
 */
interface WeakMemoryCache {

    /**
     * Get the Bitmap associated with [key].
     */
    operator fun get(key: MemoryCache.Key): MemoryCache.Value?

    /**
     * Add [bitmap] to the cache for [key].
     */
    operator fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int)

    /**
     * Release memory from the cache.
     *
     *
     * See [ComponentCallbacks2.onTrimMemory].
     */
    fun trimMemory(level: Int)
}
