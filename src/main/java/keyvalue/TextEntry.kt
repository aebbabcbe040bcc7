/*
 * Key-value entry of type TEXT that carries a String value.
 */
package keyvalue

import com.zenberel.delivery.model.key_value.local.KeyValueType

class TextEntry(key: String, val value: String) : KeyValueEntry<String>(
    key,
    KeyValueType.TEXT
){
}
