/*
 * Sealed base that pairs a key with its KeyValueType; subclasses carry the typed value.
 */
package keyvalue

import com.zenberel.delivery.model.key_value.local.KeyValueType

sealed class KeyValueEntry<out T>(val key: String, val type: KeyValueType) {
}
