package app.memorycache

import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap
import java.lang.ref.WeakReference

/** A [WeakMemoryCache] implementation that allows multiple values per key. */
class RealWeakMemoryCache : WeakMemoryCache {

    companion object {
        /**
         * Every eleventh get or set call scans the map: putCount counts 0 through 10 before the
         * scan resets it.
         */
        private const val SCAN_PUT_COUNT = 10
    }

    /**
     * Each list is kept sorted by descending size, so the first live entry is the largest.
     */
    private val entries = mutableMapOf<MemoryCache.Key, ArrayList<WeakEntry>>()
    private var putCount = 0

    @Synchronized
    override fun get(key: MemoryCache.Key): MemoryCache.Value? {
        // Collected entries are skipped, so null means no live bitmap rather than no entry for the
        // key.
        val entries = this.entries[key] ?: return null
        var result: MemoryCache.Value? = null
        for (i in entries.indices) {
            val entry = entries[i]
            val bitmap = entry.bitmapRef.get()
            val value = bitmap?.let { MemoryCache.Value(it, entry.extras) }
            if (value != null) {
                result = value
                break
            }
        }
        // Reads also count toward the periodic scan.
        countPut()
        return result
    }

    @Synchronized
    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int) {
        val entries = this.entries.getOrPut(key) { ArrayList() }
        // The identity hash is stored so a duplicate check can run without dereferencing every
        // entry first.
        val identityHashCode = System.identityHashCode(bitmap)
        val entry = WeakEntry(identityHashCode, WeakReference(bitmap), extras, size)

        // Insert the entry so that the entries are sorted by descending size. If they are
        // evaluated as equal (i.e. have the exact same identity hash code and point at the same
        // bitmap), then replace the existing element.
        var inserted = false
        for (i in entries.indices) {
            val savedEntry = entries[i]
            // The new entry goes ahead of the first entry that is not larger, so the newest comes
            // first among equal sizes. The duplicate check only looks at that position.
            if (size >= savedEntry.size) {
                if (savedEntry.identityHash == identityHashCode && savedEntry.bitmapRef.get() === bitmap) { // This is a duplicate so we replace the existing element.
                    entries[i] = entry
                } else { // Insert the element at the appropriate location.
                    entries.add(i, entry)
                }
                inserted = true
                break
            }
        }
        if (!inserted) { // This is the lowest priority entry so we can append to list.
            entries += entry
        }

        countPut()
    }

    @Synchronized
    override fun trimMemory(level: Int) {
        // Runs at RUNNING_LOW and above, except UI_HIDDEN.
        if (level >= TRIM_MEMORY_RUNNING_LOW && level != TRIM_MEMORY_UI_HIDDEN) {
            clearCollected()
        }
    }

    /** Counts an access and periodically removes collected [WeakEntry]s from the cache. */
    private fun countPut() {
        if (putCount++ >= SCAN_PUT_COUNT) {
            clearCollected()
        }
    }

    /**
     * Removes collected entries and drops keys that have no live bitmap left.
     */
    fun clearCollected() {
        putCount = 0
        val iterator = entries.values.iterator()
        while (iterator.hasNext()) {
            val entries = iterator.next()
            if (entries.size <= 1) {
                // If the list has no entries with a weak reference to a bitmap, remove it.
                if (entries.firstOrNull()?.bitmapRef?.get() == null) {
                    iterator.remove()
                }
            } else {
                // Remove weak references that don't have a bitmap.
                var subtract = 0
                val size = entries.size
                for (i in 0 until size) {
                    // Each removal shifts later items left, so the index is offset by the number
                    // already removed. For example, with three dead entries, i = 1 and 2 both map
                    // to index 0.
                    val index = i - subtract
                    if (entries[index].bitmapRef.get() == null) {
                        entries.removeAt(index)
                        subtract++
                    }
                }

                // If the list have no entries with a weak reference to a bitmap, remove it.
                if (entries.isEmpty()) {
                    iterator.remove()
                }
            }
        }
    }

    class WeakEntry(
        val identityHash: Int,
        val bitmapRef: WeakReference<Bitmap>,
        val extras: Map<String, Any>,
        val size: Int
    )
}
