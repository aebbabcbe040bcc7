package ru.mibetec.base.utils

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

/** JPEG bytes of the image, as BitmapEncoder sends it. */
fun Bitmap.toByteArray(): ByteArray {
    val stream = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.JPEG, 80, stream)
    return stream.toByteArray()
}

fun Bitmap.toBytes(): ByteArray = toByteArray()

fun ByteArray.toBase64(): String = Base64.encodeToString(this, Base64.NO_WRAP)

fun ByteArray.toHexString(): String = joinToString("") { "%02x".format(it) }

/** The file's bytes in Base64, as an upload sends a file. */
fun java.io.File.toUploadedFile(): String = readBytes().toBase64()
