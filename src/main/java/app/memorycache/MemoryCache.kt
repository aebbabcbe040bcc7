package app.memorycache

import android.graphics.Bitmap

/** Keys and values shared by the strong and weak bitmap caches. */
interface MemoryCache {

    data class Key(val key: String, val extras: Map<String, String> = emptyMap())

    data class Value(val bitmap: Bitmap, val extras: Map<String, Any> = emptyMap())
}
