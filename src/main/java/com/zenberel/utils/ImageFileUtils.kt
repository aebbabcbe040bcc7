/*
 * Decodes a photo in two passes. The first reads only its size to choose a power-of-two sample
 * size, the second decodes the sampled pixels, and the result is turned upright by its EXIF
 * orientation. Every decode entry point here ends in decodeBitmap(File). Gallery picking starts a
 * GET_CONTENT request for any image, and the chosen item comes back through the caller's
 * onActivityResult.
 */
package com.zenberel.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException

/** Reading photos from files (upright, per their EXIF orientation) and picking them from the gallery. */
object ImageFileUtils {

    /** Longest side of a decoded photo; larger photos are sampled down. */
    private const val MAX_SIDE = 1920

    @JvmStatic
    @Throws(IOException::class)
    fun decodeBitmap(file: File): Bitmap {
        if (!file.exists()) throw IOException("No image file: ${file.path}")
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, options)
        var sampleSize = 1
        // Doubles while halving again still leaves the longest side at least MAX_SIDE. For a
        // 4000-pixel side, 4000/2 = 2000 ≥ 1920 gives 2, then 4000/4 = 1000 stops, so it decodes
        // at about 2000 pixels.
        while (maxOf(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2
        }
        val bitmap = BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sampleSize })
            ?: throw IOException("Not an image: ${file.path}")
        return rotateUpright(bitmap, file)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun decodeBitmap(path: String): Bitmap = decodeBitmap(File(path))

    /** The photo a picker or the camera wrote; throws IOException like [decodeBitmap]. */
    @JvmStatic
    @Throws(IOException::class)
    fun decodePhotoFile(file: File): Bitmap = decodeBitmap(file)

    @JvmStatic
    @Throws(IOException::class)
    fun decodePhotoFile(path: String): Bitmap = decodePhotoFile(File(path))

    @JvmStatic
    fun loadBitmap(file: File): Bitmap = decodePhotoFile(file)

    @JvmStatic
    fun prepareImage(file: File): Bitmap = decodePhotoFile(file)

    @JvmStatic
    fun pickFromGallery(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(galleryIntent(), requestCode)
    }

    @JvmStatic
    fun pickImageFromGallery(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(galleryIntent(), requestCode)
    }

    private fun galleryIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)

    private fun rotateUpright(bitmap: Bitmap, file: File): Bitmap {
        // Only the three pure rotations are handled; any other value, mirrored ones included,
        // returns the bitmap unchanged.
        val degrees = when (ExifInterface(file.absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        val matrix = Matrix().apply { postRotate(degrees) }
        // Builds a new, filtered bitmap; for 90 and 270 degrees its width and height are swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
