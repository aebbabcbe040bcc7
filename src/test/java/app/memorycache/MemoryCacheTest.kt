/*
 * Exercises the two-level bitmap memory cache. A size-bounded StrongMemoryCache hands the bitmaps
 * it drops or cannot hold to a RealWeakMemoryCache and trims itself by memory-pressure level. The
 * weak cache picks one among the entries stored for a key.
 */
package app.memorycache

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MemoryCacheTest {

    /**
     * Square ARGB_8888 bitmaps, so a bitmap's size grows with the square of its side.
     */
    private fun bitmap(side: Int): Bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)

    @Test
    fun strongCacheHandsOversizedAndReplacedBitmapsToWeakCache() {
        val weak = RealWeakMemoryCache()
        val small = bitmap(4)
        // The limit is twice one 4x4 bitmap, so a 16x16 bitmap, sixteen times that size, can never
        // fit.
        val strong = StrongMemoryCache(small.allocationByteCount * 2, weak)
        val key = MemoryCache.Key("a")

        val big = bitmap(16)
        strong.set(key, big, emptyMap())
        // The oversized bitmap is not kept strongly but is still reachable from the weak cache.
        assertNull(strong.get(key))
        assertSame(big, weak.get(key)!!.bitmap)

        val other = MemoryCache.Key("b")
        val first = bitmap(4)
        strong.set(other, first, emptyMap())
        // Setting the same key again keeps the newest bitmap strongly and moves the replaced one
        // to the weak cache.
        strong.set(other, small, emptyMap())
        assertSame(small, strong.get(other)!!.bitmap)
        assertSame(first, weak.get(other)!!.bitmap)
    }

    @Test
    fun strongCacheTrimsByLevel() {
        val weak = RealWeakMemoryCache()
        val one = bitmap(4)
        // Room for exactly four 4x4 bitmaps, so the four sets below fill it without eviction.
        val strong = StrongMemoryCache(one.allocationByteCount * 4, weak)
        repeat(4) { strong.set(MemoryCache.Key("k$it"), bitmap(4), emptyMap()) }

        // UI_HIDDEN leaves a full cache unchanged here. RUNNING_LOW halves it from the oldest end,
        // so k0 is gone and k3 remains. BACKGROUND empties it.
        strong.trimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        assertEquals(one.allocationByteCount * 4, strong.getSize())

        strong.trimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW)
        assertEquals(one.allocationByteCount * 2, strong.getSize())
        assertNull(strong.get(MemoryCache.Key("k0")))
        assertNotNull(strong.get(MemoryCache.Key("k3")))

        strong.trimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND)
        assertEquals(0, strong.getSize())
    }

    @Test
    fun weakCacheReturnsLargestLiveEntryAndReplacesDuplicates() {
        val weak = RealWeakMemoryCache()
        val key = MemoryCache.Key("a")
        val small = bitmap(2)
        val large = bitmap(8)
        // The two entries are stored with size arguments 10 and 100, and get returns the large
        // bitmap stored with 100.
        weak.set(key, small, emptyMap(), 10)
        weak.set(key, large, mapOf("x" to 1), 100)
        assertSame(large, weak.get(key)!!.bitmap)

        // Storing the same bitmap again replaces its extras rather than adding a second entry.
        weak.set(key, large, mapOf("x" to 2), 100)
        assertEquals(mapOf("x" to 2), weak.get(key)!!.extras)
        assertNull(weak.get(MemoryCache.Key("missing")))
    }
}
