/*
 * Copies the entries of an initial CreationExtras at construction, then reads and sets values by
 * typed key.
 */
package viewmodel

internal class MutableExtras(initialExtras: CreationExtras = CreationExtras.EmptyExtras) : CreationExtras() {
    init {
        values.putAll(initialExtras.values)
    }

    override fun <T> get(key: ExtraKey<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return values[key] as T?

    }

    fun <T> set(key: ExtraKey<T>, t: T) {
        values[key] = t
    }
}
