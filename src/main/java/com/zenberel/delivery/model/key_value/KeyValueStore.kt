/*
 * Declares a typed key-value store: entries are read one key at a time, changed only through an
 * editor whose puts and removals take effect on commit, and watched through change listeners.
 */
package com.zenberel.delivery.model.key_value

import android.graphics.Bitmap
import keyvalue.KeyValueEntry
import java.io.File

interface KeyValueStore {

    fun get(key: String): KeyValueEntry<Any>?

    fun addListener(listener: KeyValueListener)

    fun removeListener(listener: KeyValueListener)

    fun edit(): KeyValueEditor

    interface KeyValueEditor {

        fun putString(key: String, value: String): KeyValueEditor

        fun putBoolean(key: String, value: Boolean): KeyValueEditor

        fun putBitmap(key: String, value: Bitmap): KeyValueEditor

        fun putFile(key: String, value: File): KeyValueEditor

        fun remove(key: String): KeyValueEditor

        fun clear(): KeyValueEditor

        /**
         * KeyValueStorage notifies listeners after each commit.
         */
        fun commit()
    }

    interface KeyValueListener {
        fun onChanged()
    }
}
