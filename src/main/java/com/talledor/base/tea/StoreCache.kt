package com.talledor.base.tea

/**
 * Keeps stores by the unique id of the screen that owns them, so a screen recreated after a
 * configuration change gets its existing store back instead of a new one.
 */
object StoreCache {
    private val stores = HashMap<String, Any>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T : Any> getOrCreate(key: String, factory: () -> T): T =
        stores.getOrPut(key, factory) as T

    @Synchronized
    fun remove(key: String) {
        stores.remove(key)
    }
}
