/*
 * Strong tier of a bitmap cache, measured in bytes of each bitmap's allocation. A size-bounded LRU
 * holds strong references. Every bitmap that leaves it, whether evicted, replaced, removed or
 * cleared, is handed to the weak cache through entryRemoved.
 */
package app.memorycache

import android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap

class StrongMemoryCache(
    maxSize: Int,
    private val weakMemoryCache: WeakMemoryCache
) :
    StrongCache {

    private val lruCache = StrongLruCache(maxSize, this)

    override fun get(key: MemoryCache.Key) =
        lruCache.get(key)?.let { value -> MemoryCache.Value(value.bitmap, value.extras) }

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
        val size = bitmap.allocationByteCount

        // Don't cache images that are larger than max size.
        if (size <= getMaxSize()) {
            // Putting may evict least-recently-used entries to stay under the byte limit, and each
            // evicted entry lands in the weak cache.
            lruCache.put(key, Value(bitmap, extras, size))
        } else {
            // Dropping any older LRU value for this key stops get from returning it, and
            // entryRemoved still passes that old value to the weak cache.
            lruCache.remove(key)

            // Store the value in the weak cache.
            weakMemoryCache.set(key, bitmap, extras, size)
        }
    }

    fun getSize(): Int {
        return lruCache.size()
    }

    fun getMaxSize(): Int {
        return lruCache.maxSize()
    }


    override fun trimMemory(level: Int) {
        // At background level or higher everything is cleared. For levels from RUNNING_LOW up to
        // but excluding UI_HIDDEN, the cache trims to half its current bytes, so 8 MB held becomes
        // 4 MB. All other levels do nothing.
        if (level >= TRIM_MEMORY_BACKGROUND) {
            clear()
        } else if (level in TRIM_MEMORY_RUNNING_LOW until TRIM_MEMORY_UI_HIDDEN) {
            lruCache.trimToSize(getSize() / 2)
        }
    }

    fun clear() {
        lruCache.evictAll()
    }

    internal class Value(
        val bitmap: Bitmap,
        val extras: Map<String, Any>,
        val size: Int
    )

    private class StrongLruCache(
        maxSize: Int,
        private val owner: StrongMemoryCache
    ) : androidx.collection.LruCache<MemoryCache.Key, Value>(maxSize) {

        override fun sizeOf(key: MemoryCache.Key, value: Value) = value.size

        override fun entryRemoved(
            evicted: Boolean,
            key: MemoryCache.Key,
            oldValue: Value,
            newValue: Value?
        ) {
            owner.weakMemoryCache.set(key, oldValue.bitmap, oldValue.extras, oldValue.size)
        }
    }
}
