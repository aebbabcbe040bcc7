/*
 * Names the kind of value a key-value entry holds: text, boolean, bitmap or file.
 */
package com.zenberel.delivery.model.key_value.local

enum class KeyValueType {
    TEXT,
    BOOLEAN,
    BITMAP,
    FILE,
}
