/*
 * Key-value entry of type BOOLEAN that carries a Boolean value.
 */
package keyvalue

import com.zenberel.delivery.model.key_value.local.KeyValueType

class BooleanEntry(key: String, val value: Boolean) : KeyValueEntry<Boolean>(
    key,
    KeyValueType.BOOLEAN
){
}
