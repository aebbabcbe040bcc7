/*
 * Persists typed entries in a named SharedPreferences file, with bitmaps and files kept in a
 * same-named directory under the app's files dir. Each preference holds a type-colon-value string
 * that get decodes into a text, boolean, bitmap or file entry. edit returns an Editor that copies
 * all current entries and collects changes in memory. On commit it rewrites the whole preference
 * file, deletes files no entry still uses, and notifies the registered listeners.
 */
package com.zenberel.delivery.model.key_value

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import com.zenberel.delivery.model.key_value.KeyValueStore.KeyValueListener
import com.zenberel.delivery.model.key_value.local.KeyValueType
import keyvalue.BitmapEntry
import keyvalue.BooleanEntry
import keyvalue.FileEntry
import keyvalue.KeyValueEntry
import keyvalue.TextEntry
import app.base.BaseApplication
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.UUID

class KeyValueStorage(private val storageName: String) : KeyValueStore {

    /**
     * Opened on first use, so constructing the object touches no preferences.
     */
    private val preferences: SharedPreferences by lazy {
        BaseApplication.getContext().getSharedPreferences(storageName, Context.MODE_PRIVATE)
    }

    private val storageDir = File(BaseApplication.getContext().filesDir, storageName)

    private val listeners = mutableListOf<KeyValueListener>()

    private fun notifyListeners() {
        listeners.forEach { it.onChanged() }
    }

    override fun removeListener(listener: KeyValueListener) {
        listeners.remove(listener)
    }

    override fun addListener(listener: KeyValueListener) {
        listeners.add(listener)
    }

    override fun edit(): KeyValueStore.KeyValueEditor {
        return Editor()
    }

    /**
     * Decodes every stored key through get and drops those that get cannot decode.
     */
    fun getAllValues(): List<KeyValueEntry<Any>> {
        return preferences.all.map {
            get(it.key)
        }.filterNotNull().toList()
    }

    override fun get(key: String): KeyValueEntry<Any>? {
        val value = preferences.getString(key, null)
        return value?.let {
            // limit = 2 keeps colons inside the value, so "TEXT:a:b" yields type TEXT and value
            // "a:b".
            val (rawType, rawValue) = it.split(':', limit = 2)
            // Type names match case-insensitively; an unknown type makes get return null.
            val type = KeyValueType.values().find { type -> type.name.equals(rawType, ignoreCase = true) } ?: return@let null
            when (type) {
                KeyValueType.TEXT -> TextEntry(key, rawValue)
                KeyValueType.BOOLEAN -> BooleanEntry(key, rawValue.equals("true", true))
                // Bitmap and file entries store only a file name, resolved inside storageDir.
                KeyValueType.BITMAP -> BitmapEntry(key, File(storageDir, rawValue))
                KeyValueType.FILE -> FileEntry(key, File(storageDir, rawValue))
            }
        }
    }

    inner class Editor : KeyValueStore.KeyValueEditor {

        /**
         * A snapshot of the entries at edit() time; commit writes exactly this list, so commits
         * made meanwhile by other editors are overwritten.
         */
        private val pendingValues = ArrayList(getAllValues())

        private fun writeBitmapToFile(bitmap: Bitmap): File {
            val uuid = UUID.randomUUID().toString()
            val path = File(storageDir, "$uuid.png")
            FileOutputStream(path).use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            return path
        }

        private fun copyFileToStorage(file: File): File {
            // Files already directly inside storageDir, such as those of entries loaded by get,
            // are reused instead of being copied again on each commit.
            if (file.parentFile?.absolutePath == storageDir.absolutePath)
                return file

            val uuid = UUID.randomUUID().toString()
            val path = File(storageDir, "$uuid.${file.extension}")
            FileOutputStream(path).use { outputStream ->
                FileInputStream(file).use { inputStream ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val readCount = inputStream.read(buffer)
                        if (readCount <= 0) break
                        outputStream.write(buffer, 0, readCount)
                    }
                }
            }
            return path
        }

        override fun commit() {
            storageDir.mkdirs()

            val preferencesEditor = preferences.edit()

            // The whole file is cleared and rewritten from pendingValues, so a key absent from the
            // list is gone after commit; a key put twice is written twice and the later write is
            // kept.
            preferencesEditor.clear()

            // We saving only files that must be left after commit
            val existingFiles = mutableListOf<File>()

            pendingValues.forEach {
                val value = when (it) {
                    is TextEntry -> it.value
                    is BooleanEntry -> if (it.value) "true" else "false"
                    is BitmapEntry -> {
                        // A bitmap entry with a backing file is copied or reused rather than
                        // re-encoded; otherwise its in-memory bitmap is written out.
                        val storageFile =
                            it.getFile()?.let { file -> copyFileToStorage(file) } ?: kotlin.run {
                                writeBitmapToFile(it.getBitmap()!!)
                            }
                        existingFiles.add(storageFile)
                        storageFile.name
                    }
                    is FileEntry -> {
                        val storageFile = copyFileToStorage(it.value)
                        existingFiles.add(storageFile)
                        storageFile.name
                    }
                }

                // Written as type, colon, value: the form get splits apart.
                preferencesEditor.putString(it.key, "${it.type}:$value")
            }

            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so listeners notified below already read the new values.
            preferencesEditor.apply()

            // Any file in storageDir not used by a committed entry is deleted, which removes the
            // files of removed or replaced entries.
            storageDir.listFiles()?.forEach { file ->
                if (!existingFiles.contains(file))
                    file.delete()
            }

            notifyListeners()
        }

        override fun clear(): Editor {
            pendingValues.clear()
            return this
        }

        override fun putBitmap(key: String, value: Bitmap): Editor {
            pendingValues.add(BitmapEntry(key, value))
            return this
        }

        override fun putBoolean(key: String, value: Boolean): Editor {
            pendingValues.add(BooleanEntry(key, value))
            return this
        }

        override fun putFile(key: String, value: File): Editor {
            pendingValues.add(FileEntry(key, value))
            return this
        }

        override fun putString(key: String, value: String): Editor {
            pendingValues.add(TextEntry(key, value))
            return this
        }

        override fun remove(key: String): Editor {
            // Drops every pending entry with this key, including duplicates from earlier puts.
            pendingValues.removeAll { it.key == key }
            return this
        }
    }
}
