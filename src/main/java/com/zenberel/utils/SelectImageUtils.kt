package com.zenberel.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.zenberel.delivery.ui.camera.CameraActivity
import com.zenberel.delivery.ui.camera.PhotoType
import com.zenberel.delivery.ui.camera.PhotoTypeContract
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.model.courier.local.models.Photo
import java.io.File
import java.io.IOException
import java.util.EnumSet

/**
 * Takes a photo with the app's camera or picks one from the gallery, and hands the result over as
 * a file. Both ways end in the same file (see [getCameraPhotoFile]): the camera writes it, and a
 * picked image is copied into it.
 */
object SelectImageUtils {

    private const val CAMERA_REQUEST_CODE = 1001

    // CameraActivity checks this code for the results of its own gallery button.
    private const val GALLERY_REQUEST_CODE = 1002

    private const val PHOTO_FILE_NAME = "camera_photo.jpg"

    interface SelectImageCallback {
        fun onImageSelected(image: File, intent: Intent?)

        fun onVideoSelected(video: File, intent: Intent?)
    }

    enum class MediaType(val mimeType: String) {
        PHOTO("image/*"),
        VIDEO("video/*")
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getCameraPhotoFile(context: Context): File = File(context.cacheDir, PHOTO_FILE_NAME)

    @JvmStatic
    fun getTakenPhotoFile(context: Context): File = getCameraPhotoFile(context)

    @JvmStatic
    fun getImageFile(context: Context): File = getCameraPhotoFile(context)

    @JvmStatic
    fun getPhotoFilePath(context: Context): String = getCameraPhotoFile(context).absolutePath

    /**
     * Copies the picked image into the photo file, replacing what was there.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun saveImageFromUri(context: Context, uri: Uri) {
        val input = context.contentResolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")
        input.use { source -> getCameraPhotoFile(context).outputStream().use { source.copyTo(it) } }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copyImage(context: Context, uri: Uri) = saveImageFromUri(context, uri)

    @JvmStatic
    fun pickFromGallery(activity: Activity, types: EnumSet<MediaType>) {
        activity.startActivityForResult(galleryIntent(types), GALLERY_REQUEST_CODE)
    }

    @JvmStatic
    fun pickImage(activity: Activity, types: EnumSet<MediaType>) = pickFromGallery(activity, types)

    @JvmStatic
    fun pickMedia(fragment: Fragment, types: EnumSet<MediaType>) {
        fragment.startActivityForResult(galleryIntent(types), GALLERY_REQUEST_CODE)
    }

    @JvmStatic
    fun pickImage(fragment: Fragment, photoType: PhotoTypeContract) {
        CameraActivity.startFromFragment(fragment, CAMERA_REQUEST_CODE, null, photoType, null)
    }

    /**
     * Opens the camera set up for the photo kind in the current country.
     */
    @JvmStatic
    fun pickPhoto(fragment: Fragment, type: Photo.Type) = selectImage(fragment, type, null)

    @JvmStatic
    fun takePhoto(fragment: Fragment, type: Photo.Type) = selectImage(fragment, type, null)

    @JvmStatic
    fun launchPicker(fragment: Fragment, type: Photo.Type) = selectImage(fragment, type, null)

    /**
     * [returnData] comes back unchanged with the result, so the caller can tell its requests apart.
     */
    @JvmStatic
    fun selectImage(fragment: Fragment, type: Photo.Type, returnData: Intent?) {
        val photoType = PhotoType.resolveForCountry(type, CountryProvider.get().country)
        CameraActivity.startFromFragment(fragment, CAMERA_REQUEST_CODE, null, photoType, returnData)
    }

    @JvmStatic
    fun handleActivityResult(
        fragment: Fragment,
        callback: SelectImageCallback,
        isVideo: Boolean,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) = handleResult(fragment.requireContext(), callback, isVideo, requestCode, resultCode, data)

    @JvmStatic
    fun handleResult(
        fragment: Fragment,
        callback: SelectImageCallback,
        isVideo: Boolean,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) = handleResult(fragment.requireContext(), callback, isVideo, requestCode, resultCode, data)

    @JvmStatic
    fun handleActivityResult(
        context: Context,
        callback: SelectImageCallback,
        isVideo: Boolean,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) = handleResult(context, callback, isVideo, requestCode, resultCode, data)

    /**
     * Only successful results of this object's own requests are handled; anything else is left
     * alone. A gallery result without a picked item, or with one that cannot be read, is dropped.
     */
    @JvmStatic
    fun handleResult(
        context: Context,
        callback: SelectImageCallback,
        isVideo: Boolean,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            CAMERA_REQUEST_CODE -> Unit
            GALLERY_REQUEST_CODE -> try {
                saveImageFromUri(context, data?.data ?: return)
            } catch (e: IOException) {
                return
            }
            else -> return
        }
        val file = getCameraPhotoFile(context)
        if (isVideo) callback.onVideoSelected(file, data) else callback.onImageSelected(file, data)
    }

    private fun galleryIntent(types: EnumSet<MediaType>): Intent {
        val intent = Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
        // A single type is set directly; several go as extra MIME types under a wildcard.
        return if (types.size == 1) {
            intent.setType(types.first().mimeType)
        } else {
            intent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, types.map { it.mimeType }.toTypedArray())
        }
    }
}
