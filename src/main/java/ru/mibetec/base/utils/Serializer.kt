package ru.mibetec.base.utils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/** Java serialization of a value to bytes and back, for Room columns that store object graphs. */
object Serializer {

    fun serialize(value: Serializable): ByteArray =
        ByteArrayOutputStream().use { bytes ->
            ObjectOutputStream(bytes).use { it.writeObject(value) }
            bytes.toByteArray()
        }

    fun deserialize(value: ByteArray): Any? =
        ObjectInputStream(ByteArrayInputStream(value)).use { it.readObject() }
}
