package ru.mibetec.base.utils

import android.graphics.Bitmap
import androidx.collection.LruCache

object CacheUtils {

    /** The cached value for [key], or the one [create] makes, which is then cached. */
    fun <K : Any, V : Any> getOrPut(cache: LruCache<K, V>, key: K, create: () -> V): V =
        cache.get(key) ?: create().also { cache.put(key, it) }
}

fun LruCache<String, Bitmap>.getOrCreateBitmap(key: String, create: () -> Bitmap): Bitmap =
    CacheUtils.getOrPut(this, key, create)
