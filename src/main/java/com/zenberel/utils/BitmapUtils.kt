package com.zenberel.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException

object BitmapUtils {

    /** JPEG bytes of [bitmap], as the upload endpoints take them. */
    @JvmStatic
    fun toByteArray(bitmap: Bitmap): ByteArray {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)
        return stream.toByteArray()
    }

    /** Throws when the file is missing; null when it is not an image. */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun decodeFile(file: File): Bitmap? {
        if (!file.exists()) throw FileNotFoundException(file.path)
        return BitmapFactory.decodeFile(file.absolutePath)
    }
}
