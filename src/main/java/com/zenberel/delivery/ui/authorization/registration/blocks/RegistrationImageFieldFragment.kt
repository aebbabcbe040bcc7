/*
 * Builds one photo row of the registration form, which holds a single bitmap in `field.value`. A
 * tap opens the camera directly, or, when `field.isGalleryAllowed` is set, first asks the user to
 * pick camera or gallery. The gallery is limited to photos. `onActivityResult` passes only
 * successful results to `SelectImageUtils.handleResult`, which reports back through
 * `selectImageCallback`. That callback decodes the image into `field`, shows it and hides the
 * placeholder. `field.displayStyle` selects the small or large layout, and `onViewCreated` redraws
 * everything from `field`, so a recreated view keeps the chosen photo.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.delivery.korea.R
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import com.zenberel.delivery.ui.authorization.registration.addRequiredMarkToText
import com.zenberel.utils.ImageFileUtils
import com.zenberel.utils.SelectImageUtils
import ru.mibetec.base.ui.alerts.PhotoSource
import ru.mibetec.base.ui.alerts.showFragmentPhotoSourceDialog
import java.io.File
import java.util.EnumSet

class RegistrationImageFieldFragment : RegistrationFieldFragment<RegistrationSingleImageField>() {
    /**
     * The bitmap is kept in `field.value` rather than only in the `ImageButton`, so
     * `onViewCreated` can show it again after the view is recreated.
     */
    private val selectImageCallback =
        object : SelectImageUtils.SelectImageCallback {
            override fun onImageSelected(
                image: File,
                data: Intent?
            ) {
                field.value = ImageFileUtils.loadBitmap(image)
                val imageView = requireView().findViewById<ImageButton>(R.id.imageButton)
                imageView.setImageBitmap(field.value)
                // A safe call is used because `findViewById` returns null when the inflated layout
                // has no `placeholderText`.
                requireView().findViewById<TextView>(R.id.placeholderText)?.visibility = View.GONE
            }

            override fun onVideoSelected(
                video: File,
                data: Intent?
            ) {
            }
        }

    private fun launchCameraCapture() = SelectImageUtils.takePhoto(this, field.photo)

    private fun launchGalleryPicker() = SelectImageUtils.pickMedia(this, EnumSet.of(SelectImageUtils.MediaType.PHOTO))

    private fun showPhotoSourceDialog() {
        // Any source other than camera or gallery, such as a dismissed choice, does nothing.
        showFragmentPhotoSourceDialog {
            when (it) {
                PhotoSource.CAMERA -> launchCameraCapture()
                PhotoSource.GALLERY -> launchGalleryPicker()
                else -> {}
            }
        }
    }

    private fun onImageButtonClick(view: View) {
        // Without gallery permission the dialog is skipped and the camera opens at once.
        if (field.isGalleryAllowed) {
            showPhotoSourceDialog()
        } else {
            launchCameraCapture()
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped, so the previous `field.value` and image stay as
        // they were.
        if (resultCode == Activity.RESULT_OK) {
            SelectImageUtils.handleResult(this, selectImageCallback, false, requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        when (field.displayStyle) {
            RegistrationSingleImageField.ImageFieldDisplayStyle.SMALL ->
                inflater.inflate(
                    R.layout.registration_image_small_field_fragment,
                    container,
                    false
                )
            RegistrationSingleImageField.ImageFieldDisplayStyle.LARGE,
            RegistrationSingleImageField.ImageFieldDisplayStyle.LARGE_CENTERED ->
                inflater.inflate(
                    R.layout.registration_image_large_field_fragment,
                    container,
                    false
                )
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Turned off because the field fragments reuse the same view IDs, whose saved states would
        // otherwise clash. The row's state is rebuilt from `field` below.
        view.isSaveFromParentEnabled = false

        val imageButton = requireView().findViewById<ImageButton>(R.id.imageButton)
        imageButton.setOnClickListener { onImageButtonClick(it) }
        // The tag carries the form parameter name, so the button can be found by that name with
        // `findViewWithTag`.
        imageButton.tag = field.param.paramName

        val titleText = requireView().findViewById<TextView>(R.id.titleText)
        titleText.setText(field.title)

        val hintText = requireView().findViewById<TextView>(R.id.hintText)
        // A hint of 0 stands for no string resource, so the hint view is hidden.
        if (field.hint == 0) {
            hintText.visibility = View.GONE
        } else {
            hintText.visibility = View.VISIBLE
            hintText.setText(field.hint)
        }

        val imageBitmap = field.value
        // With no bitmap yet, the button keeps the image from the layout, and the placeholder text
        // below stays visible.
        if (imageBitmap != null) {
            imageButton.setImageBitmap(imageBitmap)
        }

        requireView().findViewById<TextView>(R.id.placeholderText)?.visibility =
            if (field.value != null) {
                View.GONE
            } else {
                View.VISIBLE
            }

        // Centring is done in code because `LARGE_CENTERED` reuses the large layout unchanged.
        if (field.displayStyle == RegistrationSingleImageField.ImageFieldDisplayStyle.LARGE_CENTERED) {
            titleText.gravity = Gravity.CENTER
            hintText.gravity = Gravity.CENTER
        }

        if (field.isRequired) {
            titleText.addRequiredMarkToText()
        }
    }

    companion object
}
